package com.cysalor.connect.modules.attachments.domain

/**
 * What is stored about one session's attachment: its file ID (0 = the session has none) and the
 * folder it was extracted to (null until it is downloaded and extracted).
 */
data class AttachmentInfo(
    val fileID: Long,
    val filePath: String?,
    val sessionID: String
)
