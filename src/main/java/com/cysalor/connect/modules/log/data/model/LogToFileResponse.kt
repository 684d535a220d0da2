package com.cysalor.connect.modules.log.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of GET log_to_file: {"url": "<where one log file is to be uploaded>"}.
 */
data class LogToFileResponse(
    @SerializedName("url") val url: String
)
