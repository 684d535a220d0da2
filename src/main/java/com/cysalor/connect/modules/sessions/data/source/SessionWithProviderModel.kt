package com.cysalor.connect.modules.sessions.data.source

import com.cysalor.connect.modules.sessions.data.model.MillicastProviderResponse
import com.cysalor.connect.modules.sessions.data.model.SessionResponse

/**
 * A stored session with what joining it returned: the call tokens, the provider name and the
 * Millicast data (null until joined, or for Agora sessions).
 */
data class SessionWithProviderModel(
    val session: SessionResponse,
    val rtcToken: String?,
    val rtmToken: String?,
    val providerName: String,
    val provider: MillicastProviderResponse? = null
)
