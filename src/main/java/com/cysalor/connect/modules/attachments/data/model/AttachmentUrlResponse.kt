package com.cysalor.connect.modules.attachments.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of GET sessions/downloadurl: {"url": "<where the attachment zip can be downloaded>"}.
 */
data class AttachmentUrlResponse(
    @SerializedName("url") val url: String
)
