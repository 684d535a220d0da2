/*
 * Contract for chat and presence. It prepares channels and joins or leaves the chat channel by
 * session id. It streams chat messages through two methods and also streams the user's connection
 * status. It sends a message with a Boolean reply, reports an educator's status or whether a user
 * is online, and offers onClear, which returns nothing.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

import com.cysalor.connect.modules.whiteboard.domain.entity.ChatMessageEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.EducatorStatusEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.ConnectionStatus

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface MessengerRepository {
    fun getUserConnectionStatus(): Flowable<ConnectionStatus>
    fun prepareChannels(sessionID: String): Completable
    fun getChatMessageStream(): Flowable<ChatMessageEntity>
    fun getChatMessage(): Flowable<ChatMessageEntity>
    fun sendChatMessage(message: ChatMessageEntity): Single<Boolean>
    fun getEducatorStatus(educatorId: String): Flowable<EducatorStatusEntity>
    fun onClear()
    fun joinChatChannel(sessionID: String): Completable
    fun leaveChatChannel(): Completable
    fun isUserOnline(userId: String): Single<Boolean>
}
