/*
 * Turns each chat message from the messenger repository into an emission of 1, giving subscribers
 * one increment per message.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository

import io.reactivex.Flowable

import javax.inject.Inject

@WhiteboardScope
class GetMessagesNotificationsCountChangeUseCase @Inject constructor(
    private val messengerRepository: MessengerRepository
): FlowableUseCase<Unit, Int>() {

    override fun build(params: Unit): Flowable<Int> {
        // Nothing is summed here, so any running total is kept by the subscriber.
        return messengerRepository.getChatMessageStream().map { 1 }
    }
}
