/*
 * Asks the attachments repository whether the session's attachment is already downloaded; params
 * is the session ID, and the Single emits the answer.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.attachments.data.AttachmentsRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class IsSessionAttachmentsDownloaded @Inject constructor(
    private val repository: AttachmentsRepositoryImpl
) : SingleUseCase<String, Boolean>() {

    override fun build(params: String): Single<Boolean> = repository.isAttachmentDownloaded(params)
}
