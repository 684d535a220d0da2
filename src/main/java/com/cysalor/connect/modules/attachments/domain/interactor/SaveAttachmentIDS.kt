/*
 * Stores the session-to-attachment-file IDs taken from the sessions list through the attachments
 * repository, all in one call.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.attachments.data.AttachmentsRepositoryImpl
import com.cysalor.connect.modules.attachments.domain.SessionFileID
import io.reactivex.Completable
import javax.inject.Inject

class SaveAttachmentIDS @Inject constructor(
    private val repository: AttachmentsRepositoryImpl
) : CompletableUseCase<List<SessionFileID>>() {

    /**
     * The whole list goes to the repository at once; nothing is filtered or checked here.
     */
    override fun build(params: List<SessionFileID>): Completable = repository.saveInfo(params)
}
