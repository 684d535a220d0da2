// Stand-in for the maker's sessionlibrary network monitoring of the Millicast provider. The
// in-process audio (see ../../AudioDevice.kt) does not watch the network, so only the injected
// constructor exists.
package com.cysalor.sessionlibrary.session.millicast.util

import javax.inject.Inject

class NetworkMonitoring @Inject constructor(
    val connectivityMonitor: ConnectivityMonitorImpl
)
