/*
 * Exposes the messenger repository's connection-status stream as a FlowableUseCase that takes no
 * parameters, so a view model can react to states such as RECONNECTING or ABORTED without
 * depending on the repository. It holds no state of its own, and each build call returns the
 * repository's Flowable as is.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.ConnectionStatus
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import io.reactivex.Flowable
import javax.inject.Inject

class GetUserConnectionStatusUseCase @Inject constructor(
    private val messengerRepository: MessengerRepository
) : FlowableUseCase<Unit, ConnectionStatus>() {

    /**
     * Every connection-state change of this user's messaging login, as reported by the repository.
     */
    override fun build(params: Unit): Flowable<ConnectionStatus> =
        messengerRepository.getUserConnectionStatus()
}
