/*
 * Joins a whiteboard session by running channel and call setup steps in sequence, then emits call
 * statuses from the call router merged with statuses pushed internally onto a behavior subject.
 * Connected statuses are checked against the educator's online status. The first Connected starts
 * watchers for a login on another device and for educator presence, and both push their results
 * into the same subject. A DisConnected status starts a reconnect timer that emits RejoinTimeout
 * unless another status clears it first, and an educator going offline starts a similar timer
 * ending in EducatorTerminated. The flag, subject and three disposable containers are shared
 * mutable state, torn down when the stream terminates or is cancelled.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.CallStatusEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.ConnectionStatus
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.CallRouter
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@WhiteboardScope
class JoinSessionUseCase @Inject constructor(
    private val drawingRepository: DrawingRepository,
    private val messengerRepository: MessengerRepository,
    private val actionsRepository: ActionsRepository,
    private val callRouter: CallRouter,
    private val secondaryCallRouter: SecondaryCallRouter,
    private val resetUseCase: ResetUseCase,
    private val getUserConnectionStatusUseCase: GetUserConnectionStatusUseCase,
    private val getEducatorEndSessionStatus: EducatorEndSessionStatus,
    private val getUserOnlineStatus: GetUserOnlineStatus,
    private val startListenToStudentChannelUseCase: ListenToStudentChannelUseCase
) : FlowableUseCase<JoinSessionUseCase.JoinSessionParam, CallStatusEntity>() {

    /**
     * Set after the first Connected status passes; it gates observer startup and whether an
     * educator coming back online re-emits Connected.
     */
    private var isJoined = false

    /**
     * Side channel for statuses raised by observers and timers; once completed in dispose, further
     * onNext calls are ignored.
     */
    private val interruptionStream =
        BehaviorSubject.create<CallStatusEntity>()

    /**
     * Kept separate from the other two containers so the educator timer can be cleared without
     * touching the reconnect timer or observers; clear() leaves each container usable afterwards.
     */
    private val educatorOfflineTimerDisposable = CompositeDisposable()
    private val connectionTimerDisposable = CompositeDisposable()
    private val connectionDisposable = CompositeDisposable()

    /**
     * Join steps run strictly in order and any failure stops the chain, except the student channel
     * listener, whose errors are ignored. The defer means startCall is only invoked once every
     * step has completed. Statuses keep their order through the educator check, and the observers
     * and timers stop when the stream ends or its subscriber disposes it.
     */
    override fun build(params: JoinSessionParam): Flowable<CallStatusEntity> =
        Completable.concatArray(
            messengerRepository.prepareChannels(params.sessionID),
            messengerRepository.joinChatChannel(params.sessionID),
            drawingRepository.joinDrawingChannel(params.sessionID),
            actionsRepository.joinActionsChannel(params.sessionID),
            resetUseCase.build(params.sessionID),
            secondaryCallRouter.initCall(params.sessionID),
            startListenToStudentChannelUseCase.build(Unit).onErrorComplete()
        ).andThen(Flowable.defer { callRouter.startCall(params.sessionID) })
            .mergeWith(
                interruptionStream.toFlowable(
                    BackpressureStrategy.LATEST
                )
            )
            .concatMap { callStatusEntity ->
                // A connected call only counts while the educator is online
                if (callStatusEntity == CallStatusEntity.Connected) {
                    getEducatorOnlineStatus(
                        params.eduactorID
                    ).map {
                        // For example, Connected with the educator reported offline (false)
                        // becomes EducatorTerminated.
                        if (!it) CallStatusEntity.EducatorTerminated else callStatusEntity
                    }
                } else {
                    Flowable.just(callStatusEntity)
                }
            }.doOnNext {
                // Runs after the educator mapping, so EducatorTerminated counts as a
                // non-DisConnected status and clears the reconnect timer.
                if (it == CallStatusEntity.DisConnected) {
                    // Each DisConnected adds another timer to the container; the next other status
                    // clears all of them together.
                    startReconnectTimeoutTimer()
                } else {
                    // Passing the session ID also triggers a fire-and-forget reset of the session.
                    endReconnectTimeoutTimer(params.sessionID)
                }
                // Observers start before isJoined is set, and only once per instance because the
                // flag is never cleared here.
                if (isFirstConnectedStatus(it)) {
                    observeOtherDeviceConnected()
                    observeEducatorStatus(params.eduactorID)
                    isJoined = true
                }
            }
            .doFinally {
                Timber.d("build() doFinally called")
                // doFinally runs on completion, error or cancellation, so teardown happens in
                // every case.
                dispose()
            }
            .doOnNext {
                // Logged before distinctUntilChanged, so repeated statuses still appear in the
                // log.
                Timber.d("build: $it")
            }
            .distinctUntilChanged()

    private fun dispose() {
        interruptionStream.onComplete()
        educatorOfflineTimerDisposable.clear()
        connectionTimerDisposable.clear()
        connectionDisposable.clear()
    }

    /**
     * True only for the first Connected seen while the flag is still false.
     */
    private fun isFirstConnectedStatus(status: CallStatusEntity) =
        status == CallStatusEntity.Connected && !isJoined

    private fun observeOtherDeviceConnected() {
        // filter plus takeUntil lets only the first ABORTED through and then completes, so at most
        // one AccountJoinedWithOtherDevice is pushed.
        getUserConnectionStatusUseCase.build(Unit)
            .filter { it == ConnectionStatus.ABORTED }
            .takeUntil { it == ConnectionStatus.ABORTED }
            .subscribeOn(Schedulers.io())
            .doOnTerminate {
                // Called without a session ID, so it clears reconnect timers but skips the reset;
                // doOnTerminate does not run on disposal.
                endReconnectTimeoutTimer()
            }
            .subscribe({
                interruptionStream.onNext(CallStatusEntity.AccountJoinedWithOtherDevice)
            }, {
                Timber.e(it)
            }).addTo(connectionDisposable)
    }

    private fun observeEducatorStatus(educatorID: String) {
        // distinctUntilChanged drops repeated presence values, so an educator already offline does
        // not restart the timer.
        getEducatorEndSessionStatus.build(educatorID)
            .map {
                it.isOnline
            }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .doOnTerminate {
                endEducatorTimeoutTimer()
            }
            .subscribeBy(onError = {
                Timber.e(it)
            }, onNext = { isOnline ->
                if (isOnline) {
                    endEducatorTimeoutTimer()
                    // This Connected goes back through concatMap, which checks the educator's
                    // online status again.
                    if (isJoined) interruptionStream.onNext(CallStatusEntity.Connected)
                } else {
                    // The timer is started before EducatorOffline is pushed, so a later online
                    // value can cancel it.
                    startEducatorTimeoutTimer()
                    interruptionStream.onNext(CallStatusEntity.EducatorOffline)
                }
            })
            .addTo(connectionDisposable)
    }

    private fun startReconnectTimeoutTimer() {
        // Completable.timer runs on RxJava's computation scheduler by default; after three minutes
        // it pushes RejoinTimeout.
        Completable.timer(REJOIN_TIMEOUT_MINUTES, TimeUnit.MINUTES)
            .doOnDispose {
                Timber.d("reconnect timer disposed")
            }
            .subscribe({
                Timber.d("startReconnectTimeoutTimer() [Timer Finished] called")
                interruptionStream.onNext(CallStatusEntity.RejoinTimeout)
            }, {
                Timber.e(it)
            }).addTo(
                connectionTimerDisposable
            )
    }

    private fun startEducatorTimeoutTimer() {
        // Reuses the rejoin duration and ends in EducatorTerminated instead.
        Completable.timer(REJOIN_TIMEOUT_MINUTES, TimeUnit.MINUTES)
            .doOnDispose {
                Timber.d("educator reconnect timer disposed")
            }
            .subscribe({
                Timber.d("startReconnectTimeoutTimer() [Timer Finished] called")
                interruptionStream.onNext(CallStatusEntity.EducatorTerminated)
            }, {
                Timber.e(it)
            }).addTo(
                educatorOfflineTimerDisposable
            )
    }

    /**
     * A null session ID (the default) clears timers only.
     */
    private fun endReconnectTimeoutTimer(sessionID: String? = null) {
        connectionTimerDisposable.clear()
        sessionID?.let {
            // This subscription is not added to any container, so dispose does not cancel it; its
            // errors are swallowed.
            resetUseCase.build(it)
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe()
        }
    }

    private fun getEducatorOnlineStatus(educatorID: String): Flowable<Boolean> {
        // Converted to a Flowable so it can be returned from the concatMap lambda.
        return getUserOnlineStatus.build(educatorID).toFlowable()
    }

    private fun endEducatorTimeoutTimer() {
        educatorOfflineTimerDisposable.clear()
    }

    data class JoinSessionParam(
        val sessionID: String,
        val eduactorID: String
    )

    companion object {
        /**
         * Shared by the reconnect timer and the educator offline timer.
         */
        const val REJOIN_TIMEOUT_MINUTES = 3L
    }
}
