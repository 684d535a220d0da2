/*
 * Checks whether the session has an attachment. Only if it does, the images folder is read from
 * the repository and the image files in it are listed.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.attachments.domain.AttachmentFilesManager
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

/**
 * The images of a session's extracted attachment; empty when the session has no attachment.
 */
class GetSessionImages @Inject constructor(
    private val filesManager: AttachmentFilesManager,
    private val repository: AttachmentsRepository,
    private val isSessionHasAttachment: IsSessionHasAttachment
) : SingleUseCase<String, List<File>>() {

    /**
     * The check runs first, so a session without an attachment never asks the repository for an
     * images folder. Its result is an empty list, not an error.
     */
    override fun build(params: String): Single<List<File>> =
        isSessionHasAttachment.build(params).flatMap { hasAttachment ->
            if (hasAttachment)
                // Listing runs inside map, after the folder path is emitted. An error from either
                // step fails the Single.
                repository.getImagesDir(params).map { filesManager.listImages(it) }
            else
                Single.just(emptyList())
        }
}
