/*
 * Wraps the files manager's unzip in a Single that runs only when it is subscribed to.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.attachments.data.AttachmentFilesManagerImpl
import io.reactivex.Single
import javax.inject.Inject

/**
 * Unzips the downloaded attachment into the session's folder; emits that folder's path.
 */
class ExtractAttachmentFiles @Inject constructor(
    private val filesManager: AttachmentFilesManagerImpl
) : SingleUseCase<ExtractAttachmentParam, String>() {

    /**
     * An exception thrown by extract reaches subscribers as onError, unchanged; it is not wrapped
     * in FailedToExtractFiles here.
     */
    override fun build(params: ExtractAttachmentParam): Single<String> = Single.fromCallable {
        filesManager.extract(params.sessionID, params.filePath)
    }
}
