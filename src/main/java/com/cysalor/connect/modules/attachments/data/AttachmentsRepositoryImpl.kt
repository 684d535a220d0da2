/*
 * Serves session attachment data from the local store, keyed by session ID. The remote source is
 * used only for the download URL. For that URL, the current user's ID and the session's stored
 * file ID are chained into the remote call, and both IDs are logged on HTTP errors. Other methods
 * read or derive fields of the stored info: file ID, saved path, images folder and downloaded
 * flag.
 */
package com.cysalor.connect.modules.attachments.data

import com.cysalor.connect.core.domian.attachDomainErrorMapper
import com.cysalor.connect.core.extension.logHttpErrors
import com.cysalor.connect.modules.attachments.data.source.AttachmentsLocalDS
import com.cysalor.connect.modules.attachments.data.source.AttachmentsRemoteDS
import com.cysalor.connect.modules.attachments.domain.AttachmentInfo
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository
import com.cysalor.connect.modules.attachments.domain.SessionFileID
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class AttachmentsRepositoryImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val remoteDS: AttachmentsRemoteDS,
    private val localDS: AttachmentsLocalDS
) :
    AttachmentsRepository {

    /**
     * The result fails if the user, the local info or the remote call fails. Errors then pass
     * through attachDomainErrorMapper.
     */
    override fun getDownloadUrl(sessionID: String): Single<String> =
        userRepository.getUser()
            .map { it.user.userId }
            .flatMapSingle { userID ->
                localDS.getAttachmentInfo(sessionID).map { userID to it.fileID }
            }
            .flatMap {
                remoteDS.getSessionAttachmentUrl(it.first, it.second)
                    .logHttpErrors(
                        "userID = ${it.first}, attachmentID = ${it.second}",
                        // API name without the URL scheme
                        "https://tutoring.api.sample-host.example/".removePrefix("http:")
                            .removePrefix("https:") + "/sessions/downloadurl"
                    )
            }
            .map {
                it.url
            }.attachDomainErrorMapper()


    override fun getImagesDir(sessionID: String): Single<File> =
        localDS.getAttachmentInfo(sessionID)
            .map { it.filePath!! }
            .map { File(File(it), IMAGES_DIR) }

    override fun savePath(sessionID: String, filepath: String): Completable =
        localDS.updateAttachmentPath(sessionID, filepath)

    override fun getFileID(sessionID: String): Single<Long> =
        localDS.getAttachmentInfo(sessionID).map { it.fileID }

    /**
     * A stored file ID of 0 counts as no attachment.
     */
    override fun hasAttachment(sessionID: String) = getFileID(sessionID).map { it != 0L }

    override fun isAttachmentDownloaded(sessionID: String): Single<Boolean> =
        localDS.getAttachmentInfo(sessionID).map { it.filePath?.isNotEmpty() ?: false }

    override fun getAllAttachmentsInfo(): Single<List<AttachmentInfo>> =
        localDS.getAllAttachmentsInfo()

    override fun clearAttachmentInfo(sessionID: String) = localDS.clearSessionInfo(sessionID)

    override fun saveInfo(info: List<SessionFileID>): Completable =
        Flowable.fromIterable(info).flatMapCompletable {
            localDS.upsertAttachmentInfo(it.sessionID, it.fileID)
        }

    companion object {
        /**
         * Name of the subfolder that getImagesDir appends under the saved attachment path.
         */
        const val IMAGES_DIR = "images"
    }
}
