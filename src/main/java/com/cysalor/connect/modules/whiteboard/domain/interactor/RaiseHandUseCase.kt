/*
 * Raises the current user's hand: after the user is loaded, the mic is requested through
 * RequestTalkingUseCase, then a RAISE_HAND action with the user's id as studentId is sent.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.CallActionTypes
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsRepository
import io.reactivex.Completable
import javax.inject.Inject

@WhiteboardScope
class RaiseHandUseCase @Inject constructor(
    private val actionsRepository: ActionsRepository,
    private val requestTalkingUseCase: RequestTalkingUseCase,
    private val getUserUseCase: GetUserUseCase
) :
    CompletableUseCase<Unit>() {
    override fun build(params: Unit): Completable = getUserUseCase.build(Unit).flatMapCompletable {
        // The action is sent only if the mic request completes. A failed request skips it, and its
        // error, already logged by RequestTalkingUseCase, reaches the caller. ignoreElement
        // discards the send result.
        requestTalkingUseCase
            .build(Unit)
            .andThen(
                actionsRepository.sendAction(
                    ActionEntity(action = CallActionTypes.RAISE_HAND.value, studentId = it.user.userId)
                )
            ).ignoreElement()
    }
}
