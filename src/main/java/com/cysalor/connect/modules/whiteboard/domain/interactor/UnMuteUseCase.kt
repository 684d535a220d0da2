/*
 * Lets a student speak. It runs StartTalkingUseCase, which acquires the mic, and then announces
 * the student as active by sending an ACTIVE_STUDENT action that carries the studentId from
 * CallDataEntity.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.CallActionTypes
import com.cysalor.connect.modules.whiteboard.domain.entity.params.CallDataEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsRepository

import io.reactivex.Completable

import javax.inject.Inject

@WhiteboardScope
class UnMuteUseCase @Inject constructor(
    private val startTalkingUseCase: StartTalkingUseCase,
    private val actionsRepository: ActionsRepository
) : CompletableUseCase<CallDataEntity>() {
    override fun build(params: CallDataEntity): Completable {
        // The ACTIVE_STUDENT action is sent only after acquiring the mic completes. If that step
        // fails, the chain ends with its error and no action is sent. The Boolean reply from
        // sendAction is discarded.
        return startTalkingUseCase.build(Unit).andThen(
            actionsRepository.sendAction(
                ActionEntity(CallActionTypes.ACTIVE_STUDENT.value, params.studentId, "", "")
            ).ignoreElement()
        )
    }
}
