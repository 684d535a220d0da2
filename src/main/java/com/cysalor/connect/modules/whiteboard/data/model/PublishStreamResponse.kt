/*
 * Gson reads a publish-stream reply into ICE server data plus token, URL, JWT, account id, stream
 * name and websocket URL strings.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.google.gson.annotations.SerializedName

data class PublishStreamResponse (
    @SerializedName("milliCastIceServers")
    val milliCastIceServers: MilliCastIceServers,
    @SerializedName("publishingToken")
    val publishingToken: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("jwt")
    val jwt: String,
    @SerializedName("accountId")
    val accountId: String,
    @SerializedName("streamName")
    val streamName: String,
    @SerializedName("wsurl")
    val wsurl: String
)
