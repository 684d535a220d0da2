/*
 * Converts incoming call actions into intents, and some of those intents into view states.
 * toIntent compares the action's numeric code against each CallActionTypes value and copies the
 * student and sender fields into the matching intent, adding the caller's user id. UnMute.toState
 * and Mute.toState then compare studentId with that userId to decide whether the change concerns
 * this user's own controls or another student.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper

import com.cysalor.connect.R
import com.cysalor.connect.modules.whiteboard.domain.entity.CallActionWithErrorEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.CallActionTypes
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.Active
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ActiveStudent
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.EndSession
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.InActive
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.Intents
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.Mute
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.RaiseHand
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.RaiseHandFailure
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.Reset
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentMuteSelf
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentMuteState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentSpeakingState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentUnMuteSelf
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.Terminated
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.UnMute
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.UserMuteState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.UserSpeakingState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ViewState

/**
 * Maps the numeric action code to its intent. Any code not listed, INACTIVE_STUDENT included,
 * throws IllegalStateException from error().
 */
fun CallActionWithErrorEntity.toIntent(userId: String): Intents {
    // The action code is compared with each constant's value in turn. userId comes from the
    // caller, not the entity, and it is the id the toState functions later compare against.
    return when (actionEntity.action) {
        // Example: a code equal to RAISE_HAND.value becomes RaiseHand carrying the caller's
        // userId, the entity's studentName, studentId and senderId, and the wrapper's isSuccess.
        CallActionTypes.RAISE_HAND.value -> {
            RaiseHand(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        CallActionTypes.UN_MUTE.value -> {
            UnMute(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        CallActionTypes.MUTE.value -> {
            Mute(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        CallActionTypes.END_SESSION.value -> {
            EndSession(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        CallActionTypes.INACTIVE.value -> {
            InActive(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        CallActionTypes.ACTIVE.value -> {
            Active(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        CallActionTypes.TERMINATED.value -> {
            Terminated(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        CallActionTypes.RESET.value -> {
            Reset(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        // Failure to raise a hand has its own code and intent, separate from RaiseHand with
        // isSuccess false.
        CallActionTypes.RAISE_HAND_FAILURE.value -> {
            RaiseHandFailure(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        CallActionTypes.ACTIVE_STUDENT.value -> {
            ActiveStudent(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        // Self mute and unmute intents take no sender id or success flag.
        CallActionTypes.MUTE_SELF.value -> {
            StudentMuteSelf(userId, actionEntity.studentName, actionEntity.studentId)
        }
        CallActionTypes.UN_MUTE_SELF.value -> {
            StudentUnMuteSelf(userId, actionEntity.studentName, actionEntity.studentId)
        }
        else -> error("invalid action number value")
    }
}

/**
 * Branches on whether the affected student is the current user.
 */
fun UnMute.toState(): ViewState = if (studentId == userId) {
    // On failure the user's own state drops the id and label and shows the raise hand icon again.
    if (isSuccess)
        // Example: for userId "u1" and a successful unmute, the result is UserSpeakingState("u1",
        // speak_now, ic_mic).
        UserSpeakingState(
            userId,
            R.string.speak_now,
            R.drawable.ic_mic
        )
    else
        UserSpeakingState(
            null,
            null,
            R.drawable.ic_raise_hand
        )
}
else {
    // For another student a failed unmute yields an empty speaking state.
    if (isSuccess)
        // Example: with userId "u1" and studentId "s2", a successful unmute gives
        // StudentSpeakingState("s2", that student's name).
        StudentSpeakingState(
         studentId, studentName
        )
    else
        StudentSpeakingState()
}


/**
 * Muting the current user restores the raise hand icon. Muting anyone else only reports which
 * student was muted.
 */
fun Mute.toState(): ViewState = if (studentId == userId)
    /**
     * This uses the same studentId == userId test as UnMute.toState, so both mappers agree on
     * which events concern the current user.
     */
    UserMuteState(
        R.drawable.ic_raise_hand,
    )
else
    StudentMuteState(
        studentId
    )
