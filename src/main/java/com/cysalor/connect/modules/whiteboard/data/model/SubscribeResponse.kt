/*
 * Gson reads a subscribe reply into a status string and optional stream data: JWT, account id,
 * auth flag, URLs, websocket URL.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.google.gson.annotations.SerializedName

class SubscribeResponse(
    @SerializedName("data")
    val streamData: StreamData?,
    @SerializedName("status")
    val status: String
) {
    /**
     * subscribeRequiresAuth and urls are nullable, so callers must handle them being absent.
     */
    data class StreamData(
        @SerializedName("jwt")
        val jwt: String,

        @SerializedName("streamAccountId")
        val streamAccountId: String,

        @SerializedName("subscribeRequiresAuth")
        val subscribeRequiresAuth: Boolean?,

        @SerializedName("urls")
        val urls: List<String>?,

        @SerializedName("wsUrl")
        val wsUrl: String
    )
}
