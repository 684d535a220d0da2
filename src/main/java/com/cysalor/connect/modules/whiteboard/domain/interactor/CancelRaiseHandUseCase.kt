/*
 * Cancels a raise-hand request for the session whose id is passed in. It loads the call data, asks
 * the call router to withdraw the mic request, then sends a MUTE action naming the current
 * student.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.CallActionTypes
import com.cysalor.connect.modules.whiteboard.domain.entity.params.CallDataEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter
import io.reactivex.Completable
import javax.inject.Inject

@WhiteboardScope
class CancelRaiseHandUseCase @Inject constructor(
    private val getCallDataUseCase: GetCallDataUseCase,
    private val callRouter: SecondaryCallRouter,
    private val actionsRepository: ActionsRepository,
) : CompletableUseCase<String>() {
    override fun build(params: String): Completable {
        // Errors from unRequestMic are swallowed by onErrorComplete, so the MUTE action is still
        // sent when withdrawing the request fails. Only a failure to load call data or to send the
        // action fails the Completable, and ignoreElement drops whatever sendAction emits.
        return getCallDataUseCase.build(params)
            .flatMapCompletable { callData: CallDataEntity ->
                callRouter.unRequestMic()
                    .onErrorComplete()
                    .andThen(
                        actionsRepository.sendAction(
                            ActionEntity(
                                action = CallActionTypes.MUTE.value,
                                studentId = callData.studentId
                            )
                        ).ignoreElement()
                    )
            }
    }
}
