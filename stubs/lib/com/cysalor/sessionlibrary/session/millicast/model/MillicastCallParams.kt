// Stand-in for the maker's sessionlibrary: parameters of a Millicast call (the educator's stream
// to subscribe to, account, signalling url with its token, ICE servers, rejoin rules).
package com.cysalor.sessionlibrary.session.millicast.model

import com.cysalor.sessionlibrary.session.CallParams

data class MillicastCallParams(
    val shouldStopAudioReleated: Boolean,
    val streamName: String,
    val publishingToken: String,
    val milliCastAccountId: String,
    val milliCastUrl: String,
    val iceServers: List<MillicastIceServer>,
    val autoRejoin: Boolean,
    val allowMuteStateRecovery: Boolean
) : CallParams {

    data class MillicastIceServer(
        val url: String,
        val credential: String?,
        val username: String?
    )
}
