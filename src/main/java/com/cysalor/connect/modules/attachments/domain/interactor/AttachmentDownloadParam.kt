/*
 * The attachment zip's URL and the session whose download file and download ID it gets.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

data class AttachmentDownloadParam(val url: String, val sessionID: String)
