/*
 * Renders whiteboard view states on screen and returns the subscription so its owner can dispose
 * it. actionsView is the entry point: each ViewState that arrives on the relay is moved to the
 * main thread and routed by type. Most states then update the raise-hand button and the speaker
 * row through bindSpeakingStudentName. The speaker row's tag holds the id of the student it
 * currently shows, and the mute and reset branches read that tag to decide whether a state
 * concerns the displayed speaker. The other helpers show errors in the snackbar and block or
 * unblock the screen.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view

import androidx.annotation.DrawableRes
import com.jakewharton.rxrelay2.PublishRelay
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.hide
import com.cysalor.connect.core.presentation.view.CysalorSnackBar
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.EducatorActivationState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.EndSessionState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.HandState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.HandStats
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ResetState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentMuteOrUnMuteState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentMuteState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentSpeakingState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.TerminateSessionState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.UserMuteState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.UserSpeakingState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ViewState
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.LogEntity
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

fun WhiteboardActivity.actionsView(viewStates: PublishRelay<ViewState>): Disposable {
    // Subscribes to the relay and returns the Disposable. States are observed on the main thread
    // because every branch updates views.
    return viewStates
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onNext = {
            when (it) {
                is HandState -> {
                    with(it) {
                        showErrorIfFound(errorMsgId)
                        // When msgId is null, only the button icon changes. Otherwise, the string
                        // is shown as the speaker name, and the row icon follows state: MUTED
                        // gives ic_talking_mute, and any other value gives ic_talking_mick.
                        msgId?.let { messageId ->
                            bindSpeakingStudentName(
                                studentId = userId,
                                studentName = getString(messageId),
                                iconResId = if (state == HandStats.MUTED) R.drawable.ic_talking_mute
                                else R.drawable.ic_talking_mick
                            )
                        }
                        binding.whiteboardToolsBar.raiseHandBtn.setImageResource(iconResId)
                    }
                }

                is StudentSpeakingState -> {
                    with(it) {
                        bindSpeakingStudentName(studentId, studentName, R.drawable.ic_talking_mick)
                    }
                }

                is UserSpeakingState -> {
                    with(it) {
                        binding.whiteboardToolsBar.raiseHandBtn.setImageResource(iconResId)
                        // The button's tag records the icon most recently set by this branch,
                        // UserMuteState and ResetState.
                        binding.whiteboardToolsBar.raiseHandBtn.tag = iconResId
                        bindSpeakingStudentName(
                            studentId = it.userId,
                            studentName = getString(R.string.speak_now),
                            iconResId = R.drawable.ic_talking_mick
                        )
                    }
                }

                is ResetState -> {
                    // The tag goes back to the raise-hand icon on every reset. The image changes
                    // only for an educator reset, though.
                    binding.whiteboardToolsBar.raiseHandBtn.tag = R.drawable.ic_raise_hand
                    with(it) {
                        // An educator reset always clears the speaker row. A student reset clears
                        // it only when that student's id is the one stored in the row's tag.
                        if (isFromEducator) {
                            binding.whiteboardToolsBar.raiseHandBtn.setImageResource(R.drawable.ic_raise_hand)
                            // With no arguments, this passes "" as the id, "" as the name and 0 as
                            // the icon. If the row showed "s1", its tag becomes "", visibility is
                            // re-evaluated for an empty name, and the old text is kept.
                            bindSpeakingStudentName()
                        } else if (binding.currentStudentSpeakerNameTv.tag?.toString() == studentId) {
                            bindSpeakingStudentName()
                        }
                    }
                }

                is StudentMuteState -> {
                    with(it) {
                        // The icon switches to muted only when the muted student is the one
                        // currently displayed.
                        if (binding.currentStudentSpeakerNameTv.tag?.toString() == studentId)
                            bindSpeakingStudentName(iconResId = R.drawable.ic_talking_mute)
                    }
                }

                is UserMuteState -> {
                    with(it) {
                        showErrorIfFound(errorMsgId)
                        binding.whiteboardToolsBar.raiseHandBtn.tag = iconResId
                        binding.whiteboardToolsBar.raiseHandBtn.setImageResource(iconResId)
                        // The default "" id is passed here. If the row held another id, its tag
                        // becomes "" and its visibility is re-evaluated for an empty name.
                        bindSpeakingStudentName(iconResId = R.drawable.ic_talking_mute)
                    }
                }

                is EducatorActivationState -> {
                    with(it) {
                        // If the state is inactive, the screen is blocked with msgResId's text. If
                        // it is active, the block is lifted.
                        if (isActive) {
                            unBlockScreen()
                        } else blockScreen(getString(msgResId))
                    }
                }

                is EndSessionState -> {
                    // Both session-ending branches do nothing when session is null. This one
                    // passes true to leaveSession, and TerminateSessionState passes false.
                    session?.let { openSessionNavParam ->
                        viewModel.leaveSession(openSessionNavParam.sessionID, true)
                    }
                }

                is TerminateSessionState -> {
                    // The end message is stored on the view model before progress is shown and
                    // leaveSession is called.
                    viewModel.endSessionMsg = R.string.msg_failed_to_connect_with_teacher
                    showProgress()
                    session?.let { openSessionNavParam ->
                        viewModel.leaveSession(openSessionNavParam.sessionID, false)
                    }
                }

                is StudentMuteOrUnMuteState -> {
                    with(it) {
                        bindSpeakingStudentName(studentId, studentName, iconResId)
                    }
                }
            }
        })
}

fun WhiteboardActivity.showErrorIfFound(errorMsgId: Int?) {
    // A null id shows nothing. Otherwise, the snackbar is set to INFINITE before the message is
    // shown, so it stays until something hides it, such as blockScreen.
    errorMsgId?.let {
        with(binding.cysalorSnackBar) {
            duration = CysalorSnackBar.CysalorSnackBarDuration.INFINITE
            showMessage(
                getString(it)
            )
        }
    }
}

fun WhiteboardActivity.bindSpeakingStudentName(
    studentId: String? = "",
    studentName: String? = "",
    @DrawableRes iconResId: Int = 0,
) {
    // Visibility and the tag update only when the speaker id changes. Repeated states for the same
    // student update only the text and icon.
    if (binding.currentStudentSpeakerNameTv.tag != studentId) {
        binding.currentStudentSpeakerNameLayout hide studentName.isNullOrEmpty()
        binding.currentStudentSpeakerNameTv.tag = studentId
    }
    // An empty name keeps the previously shown name
    studentName?.let {
        if (it.isNotEmpty()) {
            binding.currentStudentSpeakerNameTv.text = it
        }
    }
    // The icon is always set, even when the id and name did not change. With the default, this is
    // resource id 0.
    binding.currentStudentSpeakerNameIV.setImageResource(iconResId)
}

fun WhiteboardActivity.unBlockScreen() {
    CysalorLogger.debug(LogSource.WHITEBOARD, "UnBlock Screen")
    binding.blockingView.unblock()
}

fun WhiteboardActivity.blockScreen(msg: String) {
    // The snackbar is hidden first, because an INFINITE error message would otherwise stay up
    // alongside the blocking view.
    binding.cysalorSnackBar.hideWithAnimation()
    CysalorLogger.debug(
        LogSource.WHITEBOARD, "Block Screen", parameters = LogEntity.Log.Action.Parameters(
            data = msg,
        )
    )
    binding.blockingView.block(msg = msg, withLoading = true)
}
