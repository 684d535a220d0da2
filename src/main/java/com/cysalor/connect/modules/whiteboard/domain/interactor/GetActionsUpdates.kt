/*
 * Turns the stream of call actions for a session into local audio reactions plus one result per
 * action. The call data is loaded once and reused for every action in the stream. Each action is
 * dispatched by type to the unmute, unmute-others or mute use case, or is ignored. The result
 * carries the action and a success flag.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.google.gson.Gson
import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.CallActionWithErrorEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.CallActionTypes
import com.cysalor.connect.modules.whiteboard.domain.entity.params.CallDataEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsRepository
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.LogEntity
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject
import timber.log.Timber

/**
 * Top-level constant used as the Timber tag for the mute logs below.
 */
const val TAG = "Connect_Actions"

@WhiteboardScope
class GetActionsUpdates @Inject constructor(
    private val getCallDataUseCase: GetCallDataUseCase,
    private val actionsRepository: ActionsRepository,
    private val unMuteUseCase: UnMuteUseCase,
    private val unMuteOthersUseCase: UnMuteOthersUseCase,
    private val muteUseCase: MuteUseCase,
) : FlowableUseCase<String, CallActionWithErrorEntity>() {
    override fun build(params: String): Flowable<CallActionWithErrorEntity> {
        // concatMap handles actions strictly in arrival order, and the next action starts only
        // after the previous one's Completable finishes. onErrorResumeNext logs a failed action
        // and emits it with the flag false, so one failure does not end the whole stream.
        return getCallDataUseCase.build(params)
            .toFlowable()
            .flatMap { callData: CallDataEntity ->
                actionsRepository.getActions()
                    .concatMap { action: ActionEntity ->
                        handleActions(action, callData)
                            .onErrorResumeNext { err: Throwable ->
                                CysalorLogger.error(
                                    LogSource.WHITEBOARD,
                                    "handle action",
                                    err,
                                    LogEntity.Log.Action.Parameters(
                                        action = action.action,
                                        studentId = action.studentId
                                    )
                                )

                                Flowable.just(CallActionWithErrorEntity(action, false))
                            }
                    }
            }
    }

    private fun handleActions(
        actionEntity: ActionEntity,
        callDataEntity: CallDataEntity
    ): Flowable<CallActionWithErrorEntity> {
        // Each incoming action is logged as JSON before it is dispatched.
        CysalorLogger.debug(
            LogSource.WHITEBOARD,
            "New Upcoming Action",
            Gson().toJson(actionEntity, ActionEntity::class.java)
        )

        return when (actionEntity.action) {
            // These action types need no local response and complete at once, so they are reported
            // as successful.
            CallActionTypes.RAISE_HAND.value,
            CallActionTypes.MUTE_SELF.value,
            CallActionTypes.UN_MUTE_SELF.value -> Completable.complete()

            // Unmuting only applies when the action targets this device's student; actions aimed
            // at other students complete without effect.
            CallActionTypes.UN_MUTE.value ->
                (if (actionEntity.studentId == callDataEntity.studentId)
                    unMuteUseCase.build(callDataEntity)
                else
                    Completable.complete())

            // ACTIVE_STUDENT runs the unmute-others use case whatever student id the action
            // carries.
            CallActionTypes.ACTIVE_STUDENT.value -> unMuteOthersUseCase.build(Unit)

            CallActionTypes.MUTE.value -> mute(actionEntity, callDataEntity)

            // RESET mutes only when it was sent by the session's educator. The educator id is
            // compared as a string, so an educatorId of 42 matches a senderId of "42".
            CallActionTypes.RESET.value ->
                if (actionEntity.senderId == callDataEntity.educatorId.toString())
                    muteUseCase.build(Unit)
                else Completable.complete()

            // A raise-hand failure is handled exactly like a MUTE aimed at the same student. Any
            // unlisted type errors, and the error handler in build turns that error into a result
            // with the flag false.
            CallActionTypes.RAISE_HAND_FAILURE.value -> mute(actionEntity, callDataEntity)

            else -> Completable.error(IllegalStateException("action is not RaiseHand | Mute | Unmute"))
        }
            .andThen(
                Flowable.just(
                    CallActionWithErrorEntity(
                        actionEntity,
                        true,
                    )
                )
            )
    }

    /**
     * Mutes only when the action names this device's student. The Timber logs record completion or
     * failure, but an error still propagates to the caller's error handler.
     */
    private fun mute(
        actionEntity: ActionEntity,
        callDataEntity: CallDataEntity
    ): Completable =
        if (actionEntity.studentId == callDataEntity.studentId)
            muteUseCase.build(Unit)
                .doOnComplete { Timber.tag(TAG).d("GetActionsUpdates : mute for action ${actionEntity.action} and student ID ${actionEntity.studentId} is completed") }
                .doOnError { err -> Timber.tag(TAG).d("GetActionsUpdates : mute for action ${actionEntity.action} and student ID ${actionEntity.studentId}  is failed $err") }
        else
            Completable.complete()
}
