// Stand-in for the maker's sessionlibrary: parameters of an Agora call (channel = session id,
// the joining user and the rtc token).
package com.cysalor.sessionlibrary.session.agora

import com.cysalor.sessionlibrary.session.CallParams

data class AgoraCallParams(
    val shouldStopAudioRelated: Boolean,
    val channelName: String,
    val userId: String,
    val token: String
) : CallParams
