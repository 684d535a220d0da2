/*
 * Keeps a newest-first chat list in a mutable list owned by this scoped use case and emits it once
 * per incoming message. Before a message is inserted at index 0, it is marked as coming from the
 * same sender as the current newest message or not. It is also marked as carrying the new-messages
 * separator or not. The same list instance is emitted every time, so later messages also change
 * lists the caller already received.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ChatMessageEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import io.reactivex.Flowable
import javax.inject.Inject

@WhiteboardScope
class GetChatMessagesUpdates @Inject constructor(
    private val messengerRepository: MessengerRepository
) : FlowableUseCase<Unit, List<ChatMessageEntity>>() {

    private val oldMessages = mutableListOf<ChatMessageEntity>()
    private var isNewMessageSeparatorEnabled = true

    override fun build(params: Unit): Flowable<List<ChatMessageEntity>> {
        return messengerRepository.getChatMessage()
            .map { newMessage ->
                newMessage.isSameLastSender = isSameLastSender(newMessage)
                // With the separator enabled, a message gets it only when no stored message has
                // it. After removeMessageSeparator clears every flag, the next message takes it
                // again.
                newMessage.hasSeparator = shouldHaveSeparator()

                when {
                    // Messages with a blank student name still have their flags set, but they are
                    // not stored. The unchanged list is emitted again.
                    newMessage.isSenderNameBlank() -> oldMessages
                    else -> oldMessages.apply { add(0, newMessage) }
                }
            }
    }

    private fun ChatMessageEntity.isSenderNameBlank() = this.studentName.isBlank()

    private fun isSameLastSender(newMsg: ChatMessageEntity) =
        oldMessages.isNotEmpty() && oldMessages[0].studentId == newMsg.studentId

    fun enableNewMessageSeparator(enable: Boolean) {
        this.isNewMessageSeparatorEnabled = enable
    }

    /**
     * Clearing every flag lets the next incoming message carry the separator if the separator is
     * still enabled.
     */
    fun removeMessageSeparator() {
        oldMessages.forEach { it.hasSeparator = false }
    }

    // While enabled, only one message in the list carries the separator.
    private fun shouldHaveSeparator(): Boolean {
        if (isNewMessageSeparatorEnabled)
            return oldMessages.firstOrNull { it.hasSeparator } == null
        else
            return false
    }
}
