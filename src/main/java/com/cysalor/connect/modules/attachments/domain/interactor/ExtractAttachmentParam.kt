package com.cysalor.connect.modules.attachments.domain.interactor

/**
 * filePath is the downloaded zip.
 */
data class ExtractAttachmentParam(val sessionID: String, val filePath: String)
