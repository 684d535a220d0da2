/*
 * Holds what one chat row shows: its sender, text and display flags. Only the grouping, separator
 * and padding fields can change after creation.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class ChatMessageUIModel(
    val id: Long,
    val studentId: String,
    val studentName: String,
    val message: String,
    var isSameLastSender: Boolean,
    var hasMessageSeparator: Boolean,
    val showNewMsgCounter: Boolean,
    val showLoading: Boolean = false,
    val showError: Boolean = false,
    val isDimmed: Boolean = false,
    var messagePaddingVertically: Int
)
