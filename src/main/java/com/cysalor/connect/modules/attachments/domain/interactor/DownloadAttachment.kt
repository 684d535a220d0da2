package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.attachments.data.AttachmentFilesManagerImpl
import com.cysalor.rxdownloadmanger.IDownloadManger
import io.reactivex.Single
import javax.inject.Inject

/**
 * Queues the attachment zip for download under the session ID; emits that download ID.
 * Progress comes from ObserveAttachmentDownload.
 */
class DownloadAttachment @Inject constructor(
    private val downloadManager: IDownloadManger,
    private val filesManager: AttachmentFilesManagerImpl
) : SingleUseCase<AttachmentDownloadParam, String>() {

    override fun build(params: AttachmentDownloadParam): Single<String> = Single.defer {
        val file = filesManager.getDownloadFile(params.sessionID)
        downloadManager.download(params.sessionID, params.url, file.absolutePath)
    }
}
