/*
 * Used by ClearExpiredSessionsData for each stored session that is no longer listed.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.attachments.data.AttachmentFilesManagerImpl
import com.cysalor.connect.modules.attachments.data.AttachmentsRepositoryImpl
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Deletes a session's attachment files and what is stored about them.
 */
class ClearSessionData @Inject constructor(
    private val repository: AttachmentsRepositoryImpl,
    private val filesManager: AttachmentFilesManagerImpl
) : CompletableUseCase<String>() {

    /**
     * The file deletion runs only on subscribe and comes first. If it throws, the Completable
     * errors and the stored info is kept, so getAllAttachmentsInfo still returns the session on a
     * later run.
     */
    override fun build(params: String): Completable =
        Completable.fromAction { filesManager.deleteSessionFiles(params) }
            .andThen(repository.clearAttachmentInfo(params))
}
