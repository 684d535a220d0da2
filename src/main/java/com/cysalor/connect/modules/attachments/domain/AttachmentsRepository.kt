/*
 * Declares the attachment operations the domain uses, each as an Rx Single or Completable. They
 * find a session's file ID, download URL and images folder, record a downloaded path and file IDs,
 * and clear stored info.
 */
package com.cysalor.connect.modules.attachments.domain

import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

interface AttachmentsRepository {

    fun getDownloadUrl(sessionID: String): Single<String>

    fun getImagesDir(sessionID: String): Single<File>

    fun savePath(sessionID: String, filepath: String): Completable

    fun getFileID(sessionID: String): Single<Long>

    fun hasAttachment(sessionID: String): Single<Boolean>

    fun isAttachmentDownloaded(sessionID: String): Single<Boolean>

    fun getAllAttachmentsInfo(): Single<List<AttachmentInfo>>

    fun clearAttachmentInfo(sessionID: String): Completable

    fun saveInfo(info: List<SessionFileID>): Completable
}
