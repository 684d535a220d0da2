package com.cysalor.connect.modules.sessions.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of GET sessions/open: {"sessions": [SessionResponse, ...]}.
 */
data class SessionsResponse(
    @SerializedName("sessions") val sessions: List<SessionResponse>
)
