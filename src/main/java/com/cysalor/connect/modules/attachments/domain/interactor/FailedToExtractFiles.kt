package com.cysalor.connect.modules.attachments.domain.interactor

/**
 * The downloaded attachment could not be unzipped; cause is the extraction error.
 */
class FailedToExtractFiles(cause: Throwable) : Exception("Failed to extract the session attachment", cause)
