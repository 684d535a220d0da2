package com.cysalor.connect.modules.attachments.domain

/**
 * A session and the ID of its attachment file, as the sessions list reports them.
 */
data class SessionFileID(val sessionID: String, val fileID: Long)
