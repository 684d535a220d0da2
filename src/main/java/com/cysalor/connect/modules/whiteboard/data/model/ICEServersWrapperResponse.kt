/*
 * Gson wrapper for a response whose iceServers array lists IceServers entries.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.google.gson.annotations.SerializedName

data class ICEServersWrapperResponse(
    @SerializedName("iceServers") val iceServers: List<IceServers>
)
