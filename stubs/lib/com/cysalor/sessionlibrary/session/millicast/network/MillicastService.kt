// Stand-in for the maker's sessionlibrary Millicast HTTP client (publish/subscribe director
// calls). The audio here is in-process (see ../../AudioDevice.kt), so it only holds the client
// Dagger gives it; no request is made.
package com.cysalor.sessionlibrary.session.millicast.network

import javax.inject.Inject
import okhttp3.OkHttpClient

class MillicastService @Inject constructor(
    val okHttpClient: OkHttpClient
)
