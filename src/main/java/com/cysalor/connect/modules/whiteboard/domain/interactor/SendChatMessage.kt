/*
 * Sends a chat message from the current user. The user from UserRepository becomes a
 * ChatMessageEntity with their name, id and the params text, and that entity goes to
 * MessengerRepository.sendChatMessage. The Boolean reply is dropped, so callers see only
 * completion or an error.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ChatMessageEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository

import io.reactivex.Completable

import javax.inject.Inject

@WhiteboardScope
class SendChatMessage @Inject constructor(
        private val messenger: MessengerRepository,
        private val userRepository: UserRepository
) : CompletableUseCase<String>() {

    override fun build(params: String): Completable =
            userRepository.getUser().map {
                // The name is first and last name joined by one space, so "Ana" and "Li" give "Ana
                // Li". The date field is always 0 here.
                ChatMessageEntity(
                        studentName = "${it.user.firstName} ${it.user.lastName}",
                        studentId = it.user.userId,
                        text = params,
                        date = 0)
            }.flatMapSingle { messenger.sendChatMessage(it) }
                    .ignoreElement()
}
