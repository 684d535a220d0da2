package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.rxdownloadmanger.IDownloadManger
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Forgets the session's ended download and deletes what it left, so the next try starts anew.
 */
class ClearFailedDownloadStatus @Inject constructor(
    private val downloadManager: IDownloadManger
) : CompletableUseCase<String>() {

    override fun build(params: String): Completable = downloadManager.clear(params)
}
