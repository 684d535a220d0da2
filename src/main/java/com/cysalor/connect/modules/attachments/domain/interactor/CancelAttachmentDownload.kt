package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.rxdownloadmanger.IDownloadManger
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Stops the session's attachment download (queued or running) and deletes its partial file.
 */
class CancelAttachmentDownload @Inject constructor(
    private val downloadManager: IDownloadManger
) : CompletableUseCase<String>() {

    override fun build(params: String): Completable = downloadManager.cancel(params)
}
