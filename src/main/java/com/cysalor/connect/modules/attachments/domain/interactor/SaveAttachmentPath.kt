/*
 * Records in the attachments repository the folder a session's attachment was extracted to, keyed
 * by the session ID.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.attachments.data.AttachmentsRepositoryImpl
import io.reactivex.Completable
import javax.inject.Inject

class SaveAttachmentPath @Inject constructor(
    private val repository: AttachmentsRepositoryImpl
) : CompletableUseCase<AttachmentPathParam>() {

    /**
     * The param pair is split into the repository's two arguments; nothing is checked here.
     */
    override fun build(params: AttachmentPathParam): Completable =
        repository.savePath(params.sessionID, params.path)
}
