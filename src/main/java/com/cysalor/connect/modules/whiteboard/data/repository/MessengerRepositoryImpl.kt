/*
 * Connects the whiteboard chat to a session's chat login and chat room, and merges sent and
 * received messages into one relay of ChatMessageEntity. prepareChannels logs in with the
 * session's rtmToken, and joinChatChannel creates the room for that session. sendChatMessage
 * serializes name and text, and on success pushes the local message into the relay. getChatMessage
 * starts a background subscription that parses incoming JSON into the same relay and returns the
 * relay; onClear disposes that subscription. Status queries map the room's values to domain types.
 */
package com.cysalor.connect.modules.whiteboard.data.repository

import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import com.cysalor.connect.core.extension.toStringData
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import com.cysalor.connect.modules.whiteboard.data.model.ChatMessage
import com.cysalor.connect.modules.whiteboard.data.model.mapper.mapToConnectionStatus
import com.cysalor.connect.modules.whiteboard.data.model.mapper.mapToEducatorStatus
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ChatMessageEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.EducatorStatusEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.ConnectionStatus
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import com.cysalor.sessionlibrary.message.ChatRoom
import com.cysalor.sessionlibrary.message.data.model.SessionMessageModel
import com.cysalor.sessionlibrary.message.data.source.ChatLogin
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxkotlin.addTo

@WhiteboardScope
class MessengerRepositoryImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val sessionsLocalDS: SessionsLocalDS,
    private val loginChat: ChatLogin,
    private val chatChannel: ChatRoom
) : MessengerRepository {

    /**
     * Shared by sendChatMessage and convertMessage; a PublishRelay replays nothing, so subscribers
     * only see messages that arrive after they subscribe.
     */
    private var chatMessagesStream = PublishRelay.create<ChatMessageEntity>()
    private val compositeDisposable = CompositeDisposable()
    override fun prepareChannels(sessionID: String): Completable =
        sessionsLocalDS.getSession(sessionID)
            .flatMap { session ->
                userRepository.getUser().flatMapSingle {
                    // If the session has no rtmToken, the `!!` throws inside the lambda and the
                    // returned Completable fails.
                    loginChat.login(it.user.userId, session.rtmToken!!)
                }
            }.ignoreElement()


    /**
     * The room name is "ChatChannel:" plus the session ID, for example "ChatChannel:42"; only
     * completion is kept.
     */
    override fun joinChatChannel(sessionID: String): Completable {
        return chatChannel.createChannel("ChatChannel:$sessionID")
            .ignoreElement()
    }

    /**
     * leaveChannel runs only after logout emits, so a failed logout skips leaving the channel.
     */
    override fun leaveChatChannel() = loginChat.logout()
        .flatMap { chatChannel.leaveChannel() }
        .ignoreElement()

    /**
     * Only name and text go over the wire; receivers take the sender ID from the message metadata
     * instead (see convertMessage).
     */
    override fun sendChatMessage(message: ChatMessageEntity): Single<Boolean> = chatChannel.sendMessage(
        ChatMessage(
            message.studentName,
            message.text
        ).toStringData()
    ).doOnSuccess {
        // The echo uses the local send time and happens only after the room reports success.
        chatMessagesStream.accept(message.copy(date = System.currentTimeMillis()))
    }

    /**
     * The subscription is a side effect that feeds incoming messages into the relay; the caller
     * receives the relay itself.
     */
    override fun getChatMessage(): Flowable<ChatMessageEntity> =
        getOthersMessageStream()
            .subscribeOn(Schedulers.io())
            .subscribe({ sessionMessageModel ->
                convertMessage(sessionMessageModel.message, sessionMessageModel.userId)
            }, {
                // An error ends this subscription, and later incoming messages are no longer
                // converted.
                Timber.e(it)
            }).addTo(compositeDisposable)
            .let {
                // LATEST backpressure keeps only the newest pending message for a slow consumer.
                chatMessagesStream.toFlowable(BackpressureStrategy.LATEST)
            }

    override fun getChatMessageStream(): Flowable<ChatMessageEntity> =
        chatMessagesStream.toFlowable(BackpressureStrategy.LATEST)

    override fun getUserConnectionStatus(): Flowable<ConnectionStatus> = chatChannel.getUserConnectionStatus()
        .map {
            it.mapToConnectionStatus()
        }

    private fun getOthersMessageStream(): Flowable<SessionMessageModel> =
        chatChannel.hasMessage()

    /**
     * date is the receive time, not the sender's time.
     */
    private fun convertMessage(message: String, userId: String) {
        try {
            val messageData = Gson().fromJson(message, ChatMessage::class.java)
            chatMessagesStream.accept(
                ChatMessageEntity(
                    studentName = messageData.userName,
                    studentId = userId,
                    text = messageData.message,
                    date = System.currentTimeMillis()
                )
            )
        } catch (e: Exception) {
            // Malformed JSON is logged at debug level and that message is dropped.
            Timber.d("convertMessage   $e")
        }
    }

    override fun onClear() {
        // clear() leaves the container usable, so a later getChatMessage can subscribe again.
        compositeDisposable.clear()
    }

    override fun getEducatorStatus(educatorId: String): Flowable<EducatorStatusEntity> =
        chatChannel.getUserStatus(educatorId)
            .map {
                // The requested ID is attached, because the mapped status carries no ID.
                EducatorStatusEntity(
                    id = educatorId,
                    status = it.mapToEducatorStatus()
                )
            }

    override fun isUserOnline(userId: String) = chatChannel.isUserOnline(userId)
}
