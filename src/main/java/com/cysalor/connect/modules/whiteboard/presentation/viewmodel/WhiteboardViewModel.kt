/*
 * Joins a whiteboard session, turns its stream of call statuses into one-shot UI events, and runs
 * the session timer and the recording notice. joinSession stores the session name, subscribes to
 * the join stream, logs that the screen opened and requests the recording message. The first
 * Connected status calls onSessionJoined, which starts the timer stream and the five-second
 * dismissal of the recording notice. leaveSession clears the joined flag and, once the leave call
 * ends either way, stops the timer subscriptions and reports who ended the session. Timer
 * subscriptions live in timerDisposable and every other subscription goes into the inherited
 * compositeDisposable.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel

import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.modules.screen_logging.domain.entity.LoggingParam
import com.cysalor.connect.modules.screen_logging.domain.interactor.LogUserDataUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.CallStatusEntity
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetSessionRecordingMessage
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetTimerUpdatesUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.JoinSessionUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.LeaveSessionUseCase
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.TimerUI
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.LogEntity
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

import unnamed.applyAsyncSchedulers

@WhiteboardScope
class WhiteboardViewModel @Inject constructor(
    private val joinSessionUseCase: JoinSessionUseCase,
    private val leaveSessionUseCase: LeaveSessionUseCase,
    private val logUserDataUseCase: LogUserDataUseCase,
    private val getTimerUpdatesUseCase: GetTimerUpdatesUseCase,
    private val getSessionRecordingMessage: GetSessionRecordingMessage,
    userDataUseCase: GetUserUseCase
) : TutoringViewModel() {

    /**
     * Makes sure only the first Connected status starts the timer and emits joinSessionLiveData,
     * so later Connected statuses don't add a second timer subscription; a join error and
     * leaveSession both reset it.
     */
    private var isSessionJoined = false

    /**
     * One TimerUI instance is mutated on every tick by convertToTimeFormat, so each timerLiveEvent
     * emission hands out this same object.
     */
    var timerUI = TimerUI().apply {
        this.clockColor = R.color.colorTime
        this.clockIdentifierColor = R.color.colorTimeIdentifier
    }

    private var sessionName = ""
    private var sessionProvider = ""

    val joinSessionLiveData = SingleLiveEvent<Unit>()
    val leaveSessionLiveData = SingleLiveEvent<Boolean>()
    /**
     * Carries a string resource id that says why the session ended.
     */
    val endSessionLiveEvent = SingleLiveEvent<Int>()
    val notJoinedSessionLiveEvent = SingleLiveEvent<Unit>()
    val timerLiveEvent = SingleLiveEvent<TimerUI>()
    val recordingMsgVisibilityEvent = SingleLiveEvent<Boolean>()
    val recordingMsgEvent = SingleLiveEvent<String>()
    val educatorBlockingEvent = SingleLiveEvent<Boolean>()
    val connectionBlockingEvent = SingleLiveEvent<Boolean>()

    /**
     * Timer subscriptions are kept apart from compositeDisposable so leaving can stop them without
     * cancelling the others; clearing the view model stops them too.
     */
    private val timerDisposable = CompositeDisposable()

    var endSessionMsg: Int? = null

    fun joinSession(
        sessionName: String,
        educatorId: String,
        provider: String
    ) {
        CysalorLogger.debug(
            logSource = LogSource.WHITEBOARD,
            logMessage = "Join Session",
            parameters = LogEntity.Log.Action.Parameters(
                sessionId = sessionName,
                educatorId = educatorId,
                provider = provider
            )
        )
        // Stored before subscribing because onSessionJoined reads this field, not the parameter,
        // when Connected arrives later.
        this.sessionName = sessionName
        this.sessionProvider = provider
        joinSessionUseCase.build(
            JoinSessionUseCase.JoinSessionParam(sessionName, educatorId)
        )
            .applyAsyncSchedulers()
            .subscribeBy(
                onError = {
                    CysalorLogger.error(
                        logSource = LogSource.WHITEBOARD,
                        logMessage = "Join Session onError",
                        exception = it
                    )
                    Timber.e(it, "joinSession: ")
                    isSessionJoined = false
                    notJoinedSessionLiveEvent.postValue(Unit)
                },
                onNext = {
                    CysalorLogger.debug(
                        LogSource.WHITEBOARD,
                        "Join Session Status",
                        it.name
                    )
                    Timber.d("joinSession: $it")
                    when (it) {
                        // Connected first hides any blocking screen that is showing, then starts
                        // the joined state only if it isn't already active.
                        CallStatusEntity.Connected -> {
                            // The helpers compare against true, so an event that was never set
                            // (null) counts as not blocking.
                            if (isEducatorStatusBlockingScreen())
                                educatorBlockingEvent.value = false

                            if (isConnectionBlockingScreen())
                                connectionBlockingEvent.value = false

                            if (isSessionJoined.not())
                                onSessionJoined()
                        }
                        // The connection blocking screen stays until the next Connected status
                        // clears it.
                        CallStatusEntity.EducatorOffline -> connectionBlockingEvent.value = true
                        // DisConnected, RejoinFailed and EducatorTerminated each end the session
                        // with their own message id; statuses not listed fall into the empty else
                        // branch and change nothing.
                        CallStatusEntity.DisConnected -> endSessionLiveEvent.value =
                            R.string.msgSomethingWentWrong
                        CallStatusEntity.RejoinFailed -> endSessionLiveEvent.value =
                            R.string.msg_failed_to_connect_again
                        CallStatusEntity.EducatorTerminated -> endSessionLiveEvent.value =
                            R.string.msg_reason_different_devices
                        // The educator blocking screen is also lifted by the next Connected
                        // status.
                        CallStatusEntity.AccountJoinedWithOtherDevice -> educatorBlockingEvent.value = true
                        else -> {
                        }
                    }
                }
            ).addTo(compositeDisposable)
        // Both requests start right after subscribing and don't wait for the join result.
        logSession(sessionName)
        requestSessionRecordingMessage(sessionName = sessionName)
    }

    private fun requestSessionRecordingMessage(sessionName: String) {
        getSessionRecordingMessage.build(sessionName)
            .applyAsyncSchedulers()
            .subscribe(
                {
                    // Null, empty and whitespace-only messages are dropped, and errors are
                    // swallowed by the empty handler, so recordingMsgEvent then keeps its earlier
                    // value.
                    if (it.isNullOrBlank().not())
                        recordingMsgEvent.value = it
                },
                {/*empty*/}
            )
            .addTo(compositeDisposable)
    }

    /**
     * Runs on the io scheduler with no observeOn, since neither handler touches UI state.
     */
    private fun logSession(sessionID: String) {
        logUserDataUseCase.build(
            LoggingParam(
                controllerName = "Whiteboard",
                screenName = "Session Whiteboard",
                actionName = "Open",
                itemType = "Whiteboard",
                itemId = sessionID
            )
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { /*Empty*/ },
                { Timber.e(it) }
            )
            .addTo(compositeDisposable)
    }

    private fun isEducatorStatusBlockingScreen(): Boolean {
        return educatorBlockingEvent.value == true
    }

    private fun isConnectionBlockingScreen(): Boolean {
        return connectionBlockingEvent.value == true
    }

    private fun onSessionJoined() {
        observeTimerUpdates(sessionName)
        joinSessionLiveData.value = Unit
        isSessionJoined = true
        startRecordingMsgDismissTime()
    }

    private fun startRecordingMsgDismissTime() {
        // The dismissal is scheduled only if a message has already arrived when the session joins.
        // For example, a message that arrives before Connected is hidden five seconds after
        // Connected, while one that arrives later gets no timer here.
        if (recordingMsgEvent.value != null) {
            Observable.timer(
                5,
                TimeUnit.SECONDS
            )
                .applyAsyncSchedulers()
                .subscribe(
                    {
                        recordingMsgVisibilityEvent.value = false
                    },
                    { Timber.e(it) }
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * byEducator is passed straight through to leaveSessionLiveData so the screen can tell who
     * ended the session.
     */
    fun leaveSession(sessionId: String, byEducator: Boolean) {
        CysalorLogger.debug(
            logSource = LogSource.WHITEBOARD,
            logMessage = "Leave Session",
            parameters = LogEntity.Log.Action.Parameters(
                sessionId = sessionId,
                byEducator = byEducator,
                sessionJoined = isSessionJoined
            )
        )
        // Cleared at once, before the leave call finishes; the logged sessionJoined value above is
        // read before this reset.
        isSessionJoined = false
        // doOnTerminate runs on both completion and error, so the timer stops whatever the leave
        // outcome is.
        leaveSessionUseCase.build(sessionId)
            .applyAsyncSchedulers()
            .doOnTerminate { timerDisposable.clear() }
            .subscribe(
                {
                    CysalorLogger.debug(
                        logSource = LogSource.WHITEBOARD,
                        logMessage = "Leave Session Completed"
                    )
                    // Both success and error emit the same value, so the screen goes on leaving
                    // even when the leave call fails.
                    leaveSessionLiveData.value = byEducator
                },
                {
                    CysalorLogger.error(
                        logSource = LogSource.WHITEBOARD,
                        logMessage = "Leave Session Error",
                        exception = it
                    )
                    leaveSessionLiveData.value = byEducator
                }
            )
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        // timerDisposable is not part of compositeDisposable, so it has to be cleared here on its
        // own.
        timerDisposable.clear()
        super.onCleared()
    }

    /**
     * Update Time
     */
    private fun observeTimerUpdates(sessionName: String) {
        // An error is only logged. The timer stream then ends and is not restarted unless a new
        // onSessionJoined runs.
        getTimerUpdatesUseCase.build(sessionName)
            .applyAsyncSchedulers()
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { timerLiveEvent.value = convertToTimeFormat(it) }
            ).addTo(timerDisposable)
    }

    /**
     * Milliseconds are split into whole minutes and leftover seconds, and any fraction is
     * truncated. For example, 125,500 ms is 125 s, giving minutes 2 and seconds 5, shown as
     * "02:05". Minutes don't wrap at an hour: 3,725,000 ms gives "62:05". String.format uses the
     * default locale.
     */
    private fun convertToTimeFormat(millieSeconds: Long): TimerUI {
        val seconds = (millieSeconds / 1000) % 60
        val minutes = (millieSeconds / 1000) / 60
        timerUI.apply {
            this.minutes = String.format("%02d", minutes)
            this.seconds = String.format("%02d", seconds)
            this.formattedTimer = String.format(
                "%02d:%02d",
                minutes,
                seconds
            )
        }
        return timerUI
    }
}
