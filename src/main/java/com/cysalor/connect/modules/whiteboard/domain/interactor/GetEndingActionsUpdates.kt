/*
 * Streams only the call actions whose type is one of four session-state values, filtering the
 * repository's full action stream. Kept actions arrive in their original order, and all other
 * actions are dropped without notice.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.CallActionTypes
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsRepository

import io.reactivex.Flowable

import javax.inject.Inject

@WhiteboardScope
class GetEndingActionsUpdates @Inject constructor(
    private val actionsRepository: ActionsRepository
): FlowableUseCase<Unit, ActionEntity>() {
    override fun build(params: Unit): Flowable<ActionEntity> {
        return actionsRepository.getActions()
            .filter { it.isEndingAction() }
    }

    /**
     * The action field is compared with the value of END_SESSION, INACTIVE, ACTIVE and TERMINATED.
     * Any other value, including one matching no enum entry, makes this false.
     */
    private fun ActionEntity.isEndingAction() =
        action == CallActionTypes.END_SESSION.value
                || action == CallActionTypes.INACTIVE.value
                || action == CallActionTypes.ACTIVE.value
                || action == CallActionTypes.TERMINATED.value
}
