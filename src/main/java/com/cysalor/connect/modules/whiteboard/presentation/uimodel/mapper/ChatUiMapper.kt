/*
 * Maps a chat message state to its UI model. It flags whether the sender differs from the receiver
 * and sets vertical padding from the grouping flags. Pending messages also get loading, error and
 * dimmed flags from their resend and failure state.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper

import com.cysalor.connect.R
import com.cysalor.connect.core.application.TutoringApplication
import com.cysalor.connect.core.extension.getResDimen
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ChatMessageState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ChatMessageUIModel

/**
 * Read once, when this file's top-level properties first initialize, so
 * TutoringApplication.instance must already be set before the first mapping.
 */
private val paddingVertically = TutoringApplication.instance.getResDimen(R.dimen.margin_padding_size_medium)


/**
 * The eighth argument is true when message.studentId differs from receiverMsgStudentId. Padding is
 * 0 only when isSameLastSender is true and hasSeparator is false. Every other combination gets the
 * medium padding.
 */
fun ChatMessageState.toUIModel(receiverMsgStudentId: String): ChatMessageUIModel =
    ChatMessageUIModel(
        message.date,
        message.studentId,
        message.studentName,
        message.text,
        message.isSameLastSender,
        message.hasSeparator,
        receiverMsgStudentId != message.studentId,
        messagePaddingVertically =  if(message.isSameLastSender && !message.hasSeparator) 0 else paddingVertically
    ).run {
        // Only pending messages carry resend and failure flags. Both showLoading and isDimmed
        // take the same value.
        if (this@toUIModel is ChatMessageState.PendingMessage) {
            copy(
                showLoading = this@toUIModel.resending,
                showError = this@toUIModel.failed,
                isDimmed = this@toUIModel.resending
            )
        } else {
            this
        }
    }
