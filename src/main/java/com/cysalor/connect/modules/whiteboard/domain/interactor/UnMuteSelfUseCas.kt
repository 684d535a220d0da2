/*
 * Unmutes the local user through SecondaryCallRouter and then reports it by sending an
 * UN_MUTE_SELF ActionEntity whose second field is the String params.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.CallActionTypes
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter

import io.reactivex.Completable

import javax.inject.Inject

class UnMuteSelfUseCas @Inject constructor(
    private val secondaryCallRouter: SecondaryCallRouter,
    private val actionsRepository: ActionsRepository
) : CompletableUseCase<String>() {


    override fun build(params: String): Completable {
        // Because of andThen, the action is sent only after unMuteSelf completes, and a failed
        // unmute skips it. The two empty strings fill the last ActionEntity fields, and the
        // Boolean reply from sendAction is dropped.
        return secondaryCallRouter.unMuteSelf()
            .andThen(
                actionsRepository.sendAction(
                    ActionEntity(CallActionTypes.UN_MUTE_SELF.value, params, "", "")
                ).ignoreElement()
            )
    }


}
