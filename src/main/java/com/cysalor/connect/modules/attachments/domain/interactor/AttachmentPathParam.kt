package com.cysalor.connect.modules.attachments.domain.interactor

/**
 * path is the folder the session's attachment was extracted to.
 */
data class AttachmentPathParam(val sessionID: String, val path: String)
