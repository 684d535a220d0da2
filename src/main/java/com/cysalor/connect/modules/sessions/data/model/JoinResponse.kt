/*
 * Carries the reply to joining a session as Gson parses it, including optional Millicast stream
 * settings.
 */
package com.cysalor.connect.modules.sessions.data.model

import com.google.gson.annotations.SerializedName

/**
 * The keys sessionProvider and sessionMillicastModel map to provider and millicastModel, and the
 * unannotated tokens use their own property names.
 */
data class JoinResponse(
    @SerializedName("actualStartDate")
    val actualStartDate: Long?,
    val rtcToken: String?,
    val rtmToken: String?,
    @SerializedName("sessionProvider")
    val provider: String,
    @SerializedName("sessionMillicastModel")
    val millicastModel: MillicastProviderResponse?,
    val recordingMessage: String? = null
)
