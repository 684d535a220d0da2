/*
 * Asks the attachments repository for the download URL of a session's attachment; params is the
 * session ID.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.attachments.data.AttachmentsRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class GetAttachmentDownloadUrl @Inject constructor(
    private val repository: AttachmentsRepositoryImpl
) : SingleUseCase<String, String>() {

    /**
     * Repository errors reach the subscriber unchanged.
     */
    override fun build(params: String): Single<String> = repository.getDownloadUrl(params)
}
