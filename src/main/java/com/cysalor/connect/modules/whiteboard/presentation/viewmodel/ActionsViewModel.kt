/*
 * Turns user intents and server action updates for a whiteboard session into a stream of view
 * states for hand raising, muting and educator presence. model looks up the current user once,
 * merges the caller's intent relay with mapped server updates, tags each with that user id and
 * dispatches it by type. Hand and self-mute intents are handled optimistically: the expected
 * HandState is pushed at once, then a use case runs, and only a failure pushes the earlier state
 * back with an action_failed message. All other intents map straight to a state without calling a
 * use case.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel

import com.jakewharton.rxrelay2.PublishRelay
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.CancelRaiseHandUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetActionsUpdates
import com.cysalor.connect.modules.whiteboard.domain.interactor.MuteSelfUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.RaiseHandUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.UnMuteSelfUseCas
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.Active
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.EducatorActivationState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.EndSession
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.EndSessionState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.HandLowering
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.HandRaising
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.HandState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.HandStats
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.InActive
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.Intents
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.Mute
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.RaiseHandFailure
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.Reset
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ResetState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentMuteOrUnMuteState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentMuteSelf
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentUnMuteSelf
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.TerminateSessionState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.Terminated
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.UnMute
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.UserMuteSelf
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.UserMuteState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.UserUnMuteSelf
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ViewState
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper.toIntent
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper.toState
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers
import unnamed.retryToSubscribe
import javax.inject.Inject

/**
 * Holds no view state itself; each call to model builds a new relay, so states reach only whoever
 * subscribes to the relay that call returned.
 */
class ActionsViewModel @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    private val raiseHandUseCase: RaiseHandUseCase,
    private val cancelRaiseHandUseCase: CancelRaiseHandUseCase,
    private val getActionsUpdates: GetActionsUpdates,
    private val unMuteSelfUseCas: UnMuteSelfUseCas,
    private val muteSelfUseCase: MuteSelfUseCase
) : TutoringViewModel() {

    /**
     * Kept apart from compositeDisposable so that lowering the hand can dispose a raise-hand call
     * still in flight; each raiseHand overwrites it with the newest call.
     */
    var raiseHandDisposable: Disposable? = null

    /**
     * Returns the relay at once while the user lookup runs asynchronously; a PublishRelay keeps
     * nothing, so states pushed before the caller subscribes are lost. Intents and server updates
     * share one subscription in compositeDisposable, and an error anywhere in that chain is logged
     * and ends it, so later intents get no state.
     */
    fun model(intents: PublishRelay<Intents>, sessionId: String): PublishRelay<ViewState> {
        val viewStates = PublishRelay.create<ViewState>()

        // The user id is read once and reused for every intent. LATEST keeps only the newest
        // unconsumed intent if the downstream falls behind. In the Reset branch the first
        // ResetState argument is true when the intent's studentId is null or empty, so a null id
        // gives ResetState(true, null).
        getUserUseCase.build(Unit)
                .map { it.user.userId }.flatMapPublisher { studentId ->
                    intents.toFlowable(BackpressureStrategy.LATEST)
                            .mergeWith(actionsUpdates(studentId, sessionId))
                            .map {
                                // every intent is tagged with the current user's id
                                it.apply { userId = studentId }
                            }
                            .observeOn(Schedulers.computation())
                }
                .subscribeBy(
                        onError = {
                            CysalorLogger.error(LogSource.WHITEBOARD,"Actions model", it)
                            Timber.e(it)

                        },
                        onNext = { intent ->
                            when (intent) {
                                is HandRaising -> {
                                    // The current hand state is not checked, so repeated
                                    // HandRaising intents each start a new use case call.
                                    raiseHand(viewStates)
                                }
                                is HandLowering -> {
                                    // The sessionId passed to model is used, not one carried by
                                    // the intent.
                                    this.cancelRaiseHand(sessionId, viewStates)
                                }
                                is UserMuteSelf -> {
                                    muteSelf(viewStates, intent.userId )
                                }
                                is UserUnMuteSelf -> {
                                    // A null user id drops the unmute intent without pushing any
                                    // state, while muting goes ahead even with a null id.
                                    intent.userId?.let {
                                        unMuteSelf(viewStates, it)
                                    }

                                }
                                is StudentMuteSelf -> {
                                    // Only reflects another student's mute state for display; no
                                    // use case is called for these two intents.
                                    studentMuteSelf(viewStates, intent.studentId, intent.studentName)
                                }
                                is StudentUnMuteSelf -> {
                                    studentUnMuteSelf(viewStates, intent.studentId, intent.studentName)
                                }
                                is UnMute ->  viewStates.accept(intent.toState())
                                is Mute ->  viewStates.accept(intent.toState())
                                is EndSession -> viewStates.accept(EndSessionState)
                                is InActive -> viewStates.accept(EducatorActivationState(false,R.string.msg_teacher_connection_lost))
                                is Active -> viewStates.accept(EducatorActivationState(true))
                                is Terminated -> viewStates.accept(TerminateSessionState)
                                is Reset -> viewStates.accept(ResetState(intent.studentId.isNullOrEmpty(),intent.studentId))
                                is RaiseHandFailure -> viewStates.accept(UserMuteState(R.drawable.ic_raise_hand, R.string.action_failed))
                                else -> Timber.d("UnHandled Action :$intent")

                            }
                        }
                ).addTo(compositeDisposable)
        return viewStates
    }

    /**
     * Server updates for the session are turned into intents with the current user's id handed to
     * toIntent; the retry helper sits before the mapping, so it wraps only the source stream.
     */
    private fun actionsUpdates(userId: String, sessionId: String): Flowable<Intents> = getActionsUpdates.build(sessionId)
            .retryToSubscribe()
            .map { model ->
                model.toIntent(userId)
            }

    private fun raiseHand(viewStates: PublishRelay<ViewState>) {
        // Shows the raised icon before the server answers; a failure restores the raise icon with
        // action_failed, and success pushes nothing more.
        viewStates.accept(HandState(iconResId = R.drawable.ic_raised_hand))
        // Not added to compositeDisposable; cancelRaiseHand and onCleared dispose it instead.
        raiseHandDisposable = raiseHandUseCase.build(Unit)
                .applyAsyncSchedulers()
                .subscribeBy(
                        onError = {
                            viewStates.accept(HandState(
                                    iconResId =  R.drawable.ic_raise_hand,
                                    errorMsgId =  R.string.action_failed))
                        },
                        onComplete = {}
                )
    }

    private fun muteSelf(viewStates: PublishRelay<ViewState>, userId: String?) {
        // Optimistic MUTED state carrying the user id; if the call fails, the mic icon returns
        // with SPEAKING state and action_failed.
        viewStates.accept(HandState(R.drawable.ic_student_mute, R.string.you_are_muted,userId ,state = HandStats.MUTED))

        muteSelfUseCase.build(Unit)
                .applyAsyncSchedulers()
                .subscribeBy(
                        onError = {
                            viewStates.accept(HandState(iconResId =  R.drawable.ic_mic ,errorMsgId =   R.string.action_failed, state = HandStats.SPEAKING))
                        },
                        onComplete = {}
                ).addTo(compositeDisposable)
    }

    private fun unMuteSelf(viewStates: PublishRelay<ViewState>, userId: String) {
        viewStates.accept(HandState(R.drawable.ic_mic, R.string.speak_now,
                userId, state = HandStats.SPEAKING))

        // Unlike muteSelf, the user id is handed to the use case here.
        unMuteSelfUseCas.build(userId)
                .applyAsyncSchedulers()
                .subscribeBy(
                        onError = {
                            viewStates.accept(HandState(iconResId =  R.drawable.ic_student_mute  ,errorMsgId =   R.string.action_failed
                                    , state = HandStats.MUTED))
                        },
                        onComplete = {}
                ).addTo(compositeDisposable)
    }


    private fun studentMuteSelf(viewStates: PublishRelay<ViewState>, studentId: String?, studentName: String?) {
        // The two student handlers differ only in the icon they push.
        viewStates.accept(StudentMuteOrUnMuteState(R.drawable.ic_talking_mute, studentId, studentName))
    }

    private fun studentUnMuteSelf(viewStates: PublishRelay<ViewState>, studentId: String?, studentName: String?) {
        viewStates.accept(StudentMuteOrUnMuteState(R.drawable.ic_talking_mick, studentId, studentName))
    }

    private fun cancelRaiseHand(sessionId: String, viewStates: PublishRelay<ViewState>) {
        // The icon is reset first, then a pending raise is disposed, so a late raise failure
        // cannot push the raise icon after the hand has been lowered.
        viewStates.accept(HandState(iconResId = R.drawable.ic_raise_hand))
        raiseHandDisposable?.dispose()

        // On failure the raised icon is shown again with action_failed, since the lowering did not
        // go through.
        cancelRaiseHandUseCase.build(sessionId)
                .applyAsyncSchedulers()
                .subscribeBy(
                        onError = {
                            viewStates.accept(HandState(
                                    R.drawable.ic_raised_hand,
                                    R.string.action_failed))
                        },
                        onComplete = {}
                ).addTo(compositeDisposable)
    }

    override fun onCleared() {
        // Disposed here by hand because this call was never added to compositeDisposable.
        raiseHandDisposable?.dispose()
        super.onCleared()
    }
}
