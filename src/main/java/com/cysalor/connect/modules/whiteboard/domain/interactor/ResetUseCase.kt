/*
 * Sends a RESET action for the call identified by params, addressed to the student named in that
 * call's data.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.CallActionTypes
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsRepository
import io.reactivex.Completable
import javax.inject.Inject

@WhiteboardScope
class ResetUseCase @Inject constructor(
    private val actionsRepository: ActionsRepository,
    private val getCallDataUseCase: GetCallDataUseCase
) :
    CompletableUseCase<String>() {
    override fun build(params: String): Completable =
        getCallDataUseCase.build(params).flatMap {
            actionsRepository.sendAction(
                ActionEntity(CallActionTypes.RESET.value, it.studentId)
            )
        }.ignoreElement()
}
