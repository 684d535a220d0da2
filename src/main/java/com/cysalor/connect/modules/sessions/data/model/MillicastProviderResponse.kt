/*
 * Carries the Millicast connection settings nested in a session-join reply, as Gson deserializes
 * them.
 */
package com.cysalor.connect.modules.sessions.data.model

import com.google.gson.annotations.SerializedName
import com.cysalor.connect.modules.whiteboard.data.model.MilliCastIceServers

/**
 * Each JSON key matches its property name. accountId, publishingToken and both stream names are
 * declared non-null, while jwt, the ICE servers, url and wsurl may be null.
 */
data class MillicastProviderResponse(
    @SerializedName("accountId")
    val accountId: String,
    @SerializedName("jwt")
    val jwt: String?,
    @SerializedName("milliCastIceServers")
    val milliCastIceServers: MilliCastIceServers?,
    @SerializedName("publishingToken")
    val publishingToken: String,
    @SerializedName("url")
    val url: String?,
    @SerializedName("wsurl")
    val wsurl: String?,
    @SerializedName("teacherStreamName")
    val teacherStreamName: String,
    @SerializedName("studentStreamName")
    val studentStreamName: String
)
