/*
 * Gson reads ICE server data from key v and a status string from key s.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.google.gson.annotations.SerializedName

data class MilliCastIceServers (
    @SerializedName("v")
    val iCEServersWrapperResponse: ICEServersWrapperResponse,
    @SerializedName("s")
    val status: String
)
