/*
 * One ICE server entry read by Gson: a url plus an optional username and credential.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.google.gson.annotations.SerializedName

data class IceServers (
    @SerializedName("url") val url: String,
    @SerializedName("username") val username: String?,
    @SerializedName("credential") val credential:String?
)
