package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import javax.inject.Inject

@WhiteboardScope
class OnClearMessageRepoUseCase @Inject constructor(
    private val messengerRepository: MessengerRepository
) {
    /**
     * Calls onClear on the messenger repository directly; unlike the reactive use cases, the work
     * runs as soon as build is called and returns nothing.
     */
    fun build() {
        messengerRepository.onClear()
    }
}
