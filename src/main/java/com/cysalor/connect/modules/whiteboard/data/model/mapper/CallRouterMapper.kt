/*
 * Turns a Millicast provider response into the call parameters the session library needs, and
 * collapses the library's call states into the fewer states the whiteboard domain uses.
 */
package com.cysalor.connect.modules.whiteboard.data.model.mapper

import com.cysalor.connect.modules.sessions.data.model.MillicastProviderResponse
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.CallStatusEntity
import com.cysalor.sessionlibrary.session.CallStatus
import com.cysalor.sessionlibrary.session.millicast.model.MillicastCallParams
import com.cysalor.sessionlibrary.session.millicast.model.MillicastCallParams.MillicastIceServer

fun MillicastProviderResponse.mapToMCParams(
    autoRejoin: Boolean,
    allowMuteStateRecovery: Boolean
): MillicastCallParams {
    return MillicastCallParams(
        shouldStopAudioReleated = false,
        streamName = this.teacherStreamName,
        publishingToken = this.publishingToken,
        milliCastAccountId = this.accountId,
        milliCastUrl = this.url!! + "?token=" + this.jwt!!,

        iceServers = this.milliCastIceServers!!.iCEServersWrapperResponse.iceServers.map {
            MillicastIceServer(
                url = it.url,
                credential = it.credential,
                username = it.username
            )
        },
        autoRejoin, allowMuteStateRecovery
    )
}

/**
 * All three pre-connection states map to Initializing, so callers cannot tell them apart. The when
 * has no else branch, so adding a CallStatus value will not compile until it is mapped here.
 */
fun CallStatus.toEntity(): CallStatusEntity = when (this) {
    CallStatus.NotStarted, CallStatus.Starting, CallStatus.Ready -> CallStatusEntity.Initializing
    CallStatus.Connected -> CallStatusEntity.Connected
    CallStatus.Disconnected -> CallStatusEntity.DisConnected
    CallStatus.FailedToReConnect -> CallStatusEntity.RejoinFailed
    CallStatus.Ended -> CallStatusEntity.Ended
}
