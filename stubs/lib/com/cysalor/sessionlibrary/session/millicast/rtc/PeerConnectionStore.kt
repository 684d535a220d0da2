// Stand-in for the maker's sessionlibrary WebRTC peer-connection store. With the in-process
// audio (see ../../AudioDevice.kt) there is no peer connection; it holds what RTCModule gives it.
package com.cysalor.sessionlibrary.session.millicast.rtc

import android.content.Context
import com.cysalor.sessionlibrary.session.millicast.audioutils.AppRTCAudioManager

class PeerConnectionStore(
    val context: Context,
    val audioManagerFactory: AppRTCAudioManager.Companion.Factory
)
