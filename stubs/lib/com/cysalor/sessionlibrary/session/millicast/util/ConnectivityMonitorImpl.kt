// Stand-in for the maker's sessionlibrary connectivity monitor. The in-process audio (see
// ../../AudioDevice.kt) does not watch the network, so only the injected constructor exists.
package com.cysalor.sessionlibrary.session.millicast.util

import android.content.Context
import javax.inject.Inject

class ConnectivityMonitorImpl @Inject constructor(
    val context: Context
)
