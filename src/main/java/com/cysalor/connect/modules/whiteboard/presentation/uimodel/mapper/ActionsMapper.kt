package com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper

import com.cysalor.connect.R
import com.cysalor.connect.modules.whiteboard.domain.entity.CallActionWithErrorEntity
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
 * Maps the numeric action code to its intent. Any code not listed, 11 included, throws
 * IllegalStateException from error().
 */
fun CallActionWithErrorEntity.toIntent(userId: String): Intents {
    return when (actionEntity.action) {
        1 -> {
            RaiseHand(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        2 -> {
            UnMute(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        3 -> {
            Mute(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        4 -> {
            EndSession(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        5 -> {
            InActive(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        6 -> {
            Active(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        7 -> {
            Terminated(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        8 -> {
            Reset(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        9 -> {
            RaiseHandFailure(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        10 -> {
            ActiveStudent(userId, actionEntity.studentName, actionEntity.studentId, actionEntity.senderId, isSuccess)
        }
        // Self mute and unmute intents take no sender id or success flag.
        12 -> {
            StudentMuteSelf(userId, actionEntity.studentName, actionEntity.studentId)
        }
        13 -> {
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
    UserMuteState(
        R.drawable.ic_raise_hand,
    )
else
    StudentMuteState(
        studentId
    )
