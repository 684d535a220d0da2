/*
 * Asks the messenger repository whether the user with the given id is online, returning the answer
 * as a single Boolean.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository

import io.reactivex.Single

import javax.inject.Inject

@WhiteboardScope
class GetUserOnlineStatus @Inject constructor(
    private val messengerRepository: MessengerRepository
) : SingleUseCase<String, Boolean>() {

    /**
     * The id is passed through without checks, so an empty id is left to the repository.
     */
    override fun build(userId: String): Single<Boolean> {
        return messengerRepository.isUserOnline(userId)
    }
}
