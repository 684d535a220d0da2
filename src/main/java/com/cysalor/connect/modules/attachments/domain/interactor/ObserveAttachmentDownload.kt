package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.rxdownloadmanger.IDownloadManger
import com.cysalor.rxdownloadmanger.models.DownloadEvent
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * The events of the session's attachment download, up to the one that ends it.
 */
class ObserveAttachmentDownload @Inject constructor(
    private val downloadManager: IDownloadManger
) : FlowableUseCase<String, DownloadEvent>() {

    override fun build(params: String): Flowable<DownloadEvent> = downloadManager.observe(params)
}
