/*
 * Decides whether a session's attachment needs fetching and, if it does, takes it through URL
 * lookup, download, progress watching, extraction and path saving, emitting AttachmentState values
 * along the way. build combines the has-attachment and already-downloaded checks, and only an
 * attachment that exists but is not yet downloaded goes to prepareAttachment. A FINISHED download
 * event is handed to startExtraction. Failures surface as FailedToDownload or FailedToExtractFiles
 * errors.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.rxdownloadmanger.IDownloadManger
import com.cysalor.rxdownloadmanger.models.DownloadEvent
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Use case responsible for handling attachments of a specific session.
 */
class PrepareSessionAttachment @Inject constructor(
    private val isSessionHasAttachment: IsSessionHasAttachment,
    private val getAttachmentDownloadUrl: GetAttachmentDownloadUrl,
    private val downloadAttachment: DownloadAttachment,
    private val observeAttachmentDownload: ObserveAttachmentDownload,
    private val extractAttachmentFiles: ExtractAttachmentFiles,
    private val saveAttachmentPath: SaveAttachmentPath,
    private val clearFailedDownloadData: ClearFailedDownloadStatus,
    private val isSessionAttachmentsDownloaded: IsSessionAttachmentsDownloaded
) : FlowableUseCase<String, AttachmentState>() {

    /**
     * Both checks must succeed before zipWith emits. For example, (true, false) starts
     * preparation, while (true, true) or (false, anything) emits Ready at once.
     */
    override fun build(sessionID: String): Flowable<AttachmentState> {
        CysalorLogger.debug(LogSource.SESSIONS, "PrepareSessionAttachment use case started")
        return isSessionHasAttachment.build(sessionID)
            .zipWith(isSessionAttachmentsDownloaded.build(sessionID)) { hasAttachment: Boolean, isDownloaded: Boolean ->
                return@zipWith Pair(hasAttachment, isDownloaded)
            }.flatMapPublisher { (hasAttachment, isDownloaded) ->
                if (hasAttachment && !isDownloaded) {
                    prepareAttachment(sessionID)
                } else {
                    Flowable.just(AttachmentState.Ready)
                }
            }
    }

    private fun prepareAttachment(sessionID: String): Flowable<AttachmentState> {
        // The download call's result is discarded. Observation is deferred, so it subscribes only
        // after that call completes. Subscribers first receive GettingDownloadURL through
        // startWith.
        return getAttachmentDownloadUrl.build(sessionID).toFlowable()
            .flatMapCompletable { downloadAttachment.build(AttachmentDownloadParam(it, sessionID)).ignoreElement() }
            .andThen(Flowable.defer<DownloadEvent> { observeAttachmentDownload.build(sessionID) })
            .flatMap { event ->
                if (event.status.isTerminated() && event.status != IDownloadManger.Status.NA) {
                    // A terminal status other than NA ends the download. FINISHED moves on to
                    // extraction. Any other terminal status first clears the failed-download data
                    // and then errors with FailedToDownload.
                    if (event.status == IDownloadManger.Status.FINISHED) {
                        startExtraction(event, sessionID)
                    } else {
                        clearFailedDownloadData.build(sessionID).andThen(Flowable.error(FailedToDownload))
                    }
                } else {
                    // Non-terminal events, and the NA status, pass through as Downloading
                    // progress.
                    Flowable.just(AttachmentState.Downloading(event) as AttachmentState)
                }
            }
            .startWith(Flowable.just(AttachmentState.GettingDownloadURL as AttachmentState))
    }

    private fun startExtraction(
        event: DownloadEvent,
        sessionID: String
    ): Flowable<AttachmentState> {
        // Only extraction errors are wrapped in FailedToExtractFiles, because saving the path
        // happens after onErrorResumeNext. UnZipping is emitted first, and Ready comes only once
        // the path is saved.
        return extractAttachmentFiles.build(ExtractAttachmentParam(sessionID, event.filePath))
            .onErrorResumeNext { th -> Single.error(FailedToExtractFiles(th)) }
            .flatMapCompletable { saveAttachmentPath.build(AttachmentPathParam(sessionID, it)) }
            .andThen(Flowable.just(AttachmentState.Ready as AttachmentState))
            .startWith(Flowable.just(AttachmentState.UnZipping))
    }

}
