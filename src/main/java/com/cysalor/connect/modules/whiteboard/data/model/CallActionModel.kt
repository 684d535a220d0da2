/*
 * Gson model for a call action: an integer action code, an optional student id and a settable
 * name.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.google.gson.annotations.SerializedName

class CallActionModel(
    @SerializedName("a") val action: Int,
    @SerializedName("si") val studentId: String?,
    @SerializedName("n") var studentName: String? = null
)
