/*
 * Holds the whiteboard chat state: one message list, newest first, mixing messages received from
 * the server with pending ones the user sent. Once the user profile loads, the chat-updates stream
 * is subscribed. Each server list it emits is wrapped as received messages, and the current
 * pending messages are merged back in by date. Sending puts a pending message at the top and
 * starts the send. Completion removes it, an error marks it failed, and clicking a failed message
 * resends it.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel

import com.cysalor.connect.base.presentation.viewmodel.StateViewModel
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ChatMessageEntity
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetChatMessagesUpdates
import com.cysalor.connect.modules.whiteboard.domain.interactor.OnClearMessageRepoUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendChatMessage
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ChatMessageState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ChatMessageUIModel
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ChatState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper.toUIModel

import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers
import unnamed.retryToSubscribe

import javax.inject.Inject

@WhiteboardScope
class ChatViewModel @Inject constructor(
  private val getChatMessagesUpdates: GetChatMessagesUpdates,
  private val sendChatMessage: SendChatMessage,
  private val onClearMessageRepoUseCase: OnClearMessageRepoUseCase,
  getUserUseCase: GetUserUseCase
) : StateViewModel<ChatState, List<ChatMessageUIModel>>(INITIAL_STATE) {

  private var isNewMessageSeparatorViewEnabled: Boolean = false

  /**
   * Empty until the user loads, and mapStateToUIModel passes it to every message, so anything
   * mapped earlier gets an empty id.
   */
  private var studentId: String = ""

  init {
    // Chat updates are observed only after the user loads. A failed load is tried again, as chat
    // updates are.
    getUserUseCase.build(Unit)
      .toFlowable()
      .retryToSubscribe()
      .applyAsyncSchedulers()
      .map { it.user }
      .subscribe({
        // The id goes to two places: the field feeds UI mapping, and the state copy feeds the
        // author of new pending messages.
        studentId = it.userId
        updateState(
          state.copy(
            studentFullName = "${it.firstName} ${it.lastName}",
            studentID = it.userId
          )
        )
        /** whiteboard chat observing is enabled and subscribed when get user's info is completed */
        observeChatUpdates()
      }, {
        Timber.e(it)
      })
      .addTo(compositeDisposable)
  }

  /**
   * oldState is ignored, and the whole list is remapped on every state change.
   */
  override fun mapStateToUIModel(
    oldState: ChatState,
    newState: ChatState
  ) =
    newState.list.map {
      it.toUIModel(studentId)
    }

  fun showMessageSeparator(show: Boolean) {
    getChatMessagesUpdates.enableNewMessageSeparator(show)
  }

  fun removeMessageSeparator() {
    getChatMessagesUpdates.removeMessageSeparator()
    // Clear the separator flags on the messages already in the state
    state.list.map { it.message.hasSeparator = false }
    // The same list instance is emitted again, so the visible change lies in the mutated message
    // objects.
    updateState(
      state.copy(
        list = state.list
      )
    )
  }

  fun onMessageClicked(id: Long) {

    // Only a failed pending message that is not already resending is retried, so clicks during a
    // resend start no second send.
    getPendingMessages()
      .firstOrNull { it.id() == id }
      ?.takeIf { it.failed && !it.resending }
      ?.let {
        // failed stays true through this update because updatePendingMessageStatus ORs it with the
        // message's own flag.
        updatePendingMessageStatus(it, resending = true)
        sendChatMessage(it)
      }
  }

  fun onSendChatMessageClicked(message: String) {
    updateState { val oldState = this
      val pendingMessage: ChatMessageState.PendingMessage =
        ChatMessageState.PendingMessage(
          ChatMessageEntity(
            oldState.studentFullName,
            oldState.studentID,
            message,
            System.currentTimeMillis()
          )
        )

      // Index 0 is the newest position, and addPendingMessagesToReceivedMessages also relies on
      // that when it merges by date.
      val updatedList =
        oldState.list.toMutableList()
          .apply { add(0, pendingMessage) }
      val newState = oldState.copy(list = updatedList)

      sendChatMessage(pendingMessage)
      newState
    }
  }

  /**
   * The outcome reaches the state only through updatePendingMessageStatus, which finds the message
   * by id.
   */
  fun sendChatMessage(pendingMessage: ChatMessageState.PendingMessage) {
    sendChatMessage
      .build(pendingMessage.message.text)
      .applyAsyncSchedulers()
      .subscribeBy(
        onError = {
          updatePendingMessageStatus(pendingMessage, failed = true)
        },
        onComplete = {
          Timber.d("sendChatMessage() success")

          updatePendingMessageStatus(pendingMessage, success = true)
        }
      ).addTo(compositeDisposable)

  }

  /** Subscribe on chat messages changes */
  private fun observeChatUpdates() {
    // Pending messages live only in the current state, so each fresh server list has them merged
    // back in. Otherwise every update would drop them. The merge reads the state it updates.
    getChatMessagesUpdates
      .build(Unit)
      .map { mapToUIStateMessages(it) }
      .retryToSubscribe()
      .applyAsyncSchedulers()
      .subscribeBy(onError = {
        Timber.e(it)
      },

        onNext = {
          Timber.d("observeChatUpdates() called")
          updateState { copy(list = addPendingMessagesToReceivedMessages(it)) }
        })
      .addTo(compositeDisposable)

  }

  private fun updatePendingMessageStatus(
    myMessage: ChatMessageState.PendingMessage,
    success: Boolean = false,
    failed: Boolean = false,
    resending: Boolean = false
  ) {

    updateState { val oldState: ChatState = this
      Timber.d("updatePendingMessageStatus() called")

      val index = oldState.list.indexOfFirst { it.id() == myMessage.id() }

      val list = oldState.list.toMutableList()

      // If no message has this id, the list is kept as it was and emitted again.
      if (index > -1) {
        if (success) {
          list.removeAt(index)
        } else {
          // failed never clears here. A retry passes failed = false, but the copy keeps true from
          // the message, and only a success ends it, by removing the message.
          list[index] = myMessage.copy(
            resending = resending,
            failed = failed or myMessage.failed
          )
        }
      }
      oldState.copy(
        list = list
      )
    }
  }

  private fun mapToUIStateMessages(messages: List<ChatMessageEntity>): List<ChatMessageState.ReceivedMessage> {
    return messages.map { ChatMessageState.ReceivedMessage(it) }
  }

  private fun addPendingMessagesToReceivedMessages(messages: List<ChatMessageState>): List<ChatMessageState> {

    val mutableList = messages.toMutableList()

    // Pending messages are placed oldest first, each before the first message older than it. With
    // dates [30, 20, 10] and a pending message at 25, the first date below 25 is at index 1,
    // giving [30, 25, 20, 10]. A pending message at 5 has no older message, so it is appended.
    getPendingMessages()
      .sortedBy { it.message.date }
      .forEach { pendingMsg ->

        val indexOfReceivedMsg = mutableList.indexOfFirst { it.message.date < pendingMsg.message.date }

        if (indexOfReceivedMsg != -1)
          mutableList.add(indexOfReceivedMsg, pendingMsg)
        else
          mutableList.add(pendingMsg)
      }

    return mutableList
  }

  private fun getPendingMessages(): List<ChatMessageState.PendingMessage> {
    // Reads the latest state, so its result reflects every update applied so far.
    return state
      .list
      .filterIsInstance<ChatMessageState.PendingMessage>()
  }

  override fun onCleared() {
    // The clear use case is built before the base class runs its own cleanup.
    onClearMessageRepoUseCase.build()
    super.onCleared()
  }

  companion object {
    /**
     * The name "You" and the empty id hold until the user load replaces them.
     */
    val INITIAL_STATE = ChatState(
      emptyList(),
      "You",
      ""
    )
  }
}
