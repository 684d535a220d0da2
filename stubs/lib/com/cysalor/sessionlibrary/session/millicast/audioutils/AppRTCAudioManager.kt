// Stand-in for the maker's sessionlibrary audio-routing manager. With the in-process audio
// (see ../../AudioDevice.kt) nothing is routed; only the factory type RTCModule provides exists.
package com.cysalor.sessionlibrary.session.millicast.audioutils

import android.content.Context

class AppRTCAudioManager(val context: Context) {

    companion object {
        class Factory(private val context: Context) {
            fun create(): AppRTCAudioManager = AppRTCAudioManager(context)
        }
    }
}
