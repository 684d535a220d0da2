/*
 * Mutes the current user and reports it over the actions channel: the user is loaded first, then
 * the mic is muted, then a MUTE_SELF action carrying the user's id is sent.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.CallActionTypes
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter
import io.reactivex.Completable
import javax.inject.Inject

class MuteSelfUseCase @Inject constructor(
    private val secondaryCallRouter: SecondaryCallRouter,
    private val actionsRepository: ActionsRepository,
    private val getUserDataUseCase: GetUserUseCase
) :
    CompletableUseCase<Unit>() {
    override fun build(params: Unit): Completable =
        getUserDataUseCase.build(Unit).flatMapCompletable {
            // andThen sends the action only after muteSelf completes; if muting fails, the action
            // is skipped and the error reaches the caller. ignoreElement drops the send result.
            secondaryCallRouter.muteSelf()
                .andThen(
                    actionsRepository.sendAction(
                        ActionEntity(CallActionTypes.MUTE_SELF.value, it.user.userId, "", "")
                    ).ignoreElement()
                )
        }
}
