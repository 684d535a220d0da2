/*
 * Wraps a chat message entity as either pending, with resend and failure flags, or received, and
 * identifies each state by the message's date.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

import com.cysalor.connect.modules.whiteboard.domain.entity.ChatMessageEntity

/**
 * Hierarchically represent states for each chat message
 */
sealed class ChatMessageState(open val message: ChatMessageEntity) {
    data class PendingMessage(
        override val message: ChatMessageEntity, val resending: Boolean = false,
        val failed: Boolean = false
    ) :
        ChatMessageState(message)

    /**
     * Not a data class, so two ReceivedMessage instances are equal only when they are the same
     * object.
     */
    class ReceivedMessage(message: ChatMessageEntity) : ChatMessageState(message)

    /**
     * Returns typically a timestamp
     */
    fun id() = message.date
}
