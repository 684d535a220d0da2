package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.rxdownloadmanger.models.DownloadEvent

/**
 * The steps a session attachment goes through before the session can open.
 */
sealed class AttachmentState {
    object GettingDownloadURL : AttachmentState()
    class Downloading(val event: DownloadEvent) : AttachmentState()
    object UnZipping : AttachmentState()
    object Ready : AttachmentState()
}
