package com.cysalor.connect.modules.attachments.domain.interactor

/**
 * The attachment download ended without the file (failed or cancelled).
 */
object FailedToDownload : Exception("Failed to download the session attachment")
