/*
 * Drives the sessions list screen. It loads sessions with their payment state into
 * SessionsListUIState, runs and cancels the join flow for one session, and checks payment state.
 * Each change goes through updateState, and mapStateToUIModel turns the old and new state into a
 * SessionsListUIModel of visibility flags, progress and error string resources. Joining tracks one
 * SessionAction whose progress follows attachment preparation; clearing that action after a start
 * closes the progress dialog, and reaching Joined posts openWhiteBoard. Payment errors from
 * loading or checking skip the error state and post logoutUser instead.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel

import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.StateViewModel
import com.cysalor.connect.base.presentation.viewmodel.getDefaultErrorMessages
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.core.presentation.view.StringsProvider
import com.cysalor.connect.modules.attachments.domain.interactor.AttachmentState
import com.cysalor.connect.modules.attachments.domain.interactor.CancelAttachmentDownload
import com.cysalor.connect.modules.attachments.domain.interactor.FailedToDownload
import com.cysalor.connect.modules.payment.domain.interactor.CheckPaymentStateUseCase
import com.cysalor.connect.modules.screen_logging.domain.entity.LoggingParam
import com.cysalor.connect.modules.screen_logging.domain.interactor.LogUserDataUseCase
import com.cysalor.connect.modules.sessions.di.SessionsScope
import com.cysalor.connect.modules.sessions.domain.interactor.GetSessionsWithPaymentStateUseCase
import com.cysalor.connect.modules.sessions.domain.interactor.JoinGoingSession
import com.cysalor.connect.modules.sessions.domain.interactor.JoinSessionState
import com.cysalor.connect.modules.sessions.domain.interactor.SessionNotJoinableError
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentUserDeactivatedError
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.LogEntity
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers

/**
 * Action type that joinSession stores in SessionAction; isPreparingSession treats only actions of
 * this type as a session being prepared.
 */
const val ACTION_START = 1

@SessionsScope
class SessionsViewModel @Inject constructor(
    private val stringsProvider: StringsProvider,
    private val joinSession: JoinGoingSession,
    private val cancelAttachmentDownload: CancelAttachmentDownload,
    private val getPaidSessionsUseCase: GetSessionsWithPaymentStateUseCase,
    private val logUserDataUseCase: LogUserDataUseCase,
    private val checkPaymentStateUseCase: CheckPaymentStateUseCase
) : StateViewModel<SessionsListUIState, SessionsListUIModel>(INITIAL_STATE) {

    /**
     * Subscription of the running join flow, kept apart from compositeDisposable so cancelJoining
     * can stop just this flow; it is null when no join has started or after cancelling.
     */
    private var startSessionDisposable: Disposable? = null

    companion object {
        /**
         * Starts uninitialized, so the first UI model shows only the loading view until
         * refreshSessions succeeds.
         */
        val INITIAL_STATE = SessionsListUIState(
            list = listOf(),
            dataReplaced = false,
            isRefreshing = false,
            initialized = false,
            error = null
        )
    }

    /**
     * Records the screen visit and starts the first load as soon as the view model is built, so no
     * caller has to trigger the initial fetch.
     */
    init {
        logSessions()
        refreshSessions()
    }

    val openWhiteBoard = SingleLiveEvent<OpenSessionNavParam>()
    /**
     * Posts false for PaymentRequiredError and true for PaymentUserDeactivatedError, from both
     * refreshSessions and checkPaymentState.
     */
    val logoutUser = SingleLiveEvent<Boolean>()

    /**
     * The empty error handler swallows failures of the logging call, so a failed log never reaches
     * the screen state.
     */
    private fun logSessions() {
        logUserDataUseCase.build(LoggingParam("Sessions", "Session List"))
            .subscribeOn(Schedulers.io())
            .subscribe({}, {}).addTo(compositeDisposable)
    }


    /**
     * Success only logs. Failures follow the same routing as in refreshSessions, except that the
     * list and isRefreshing stay untouched.
     */
    fun checkPaymentState() {
        checkPaymentStateUseCase.build(Unit)
            .applyAsyncSchedulers()
            .subscribe({
                CysalorLogger.debug( LogSource.SESSIONS, "checkPaymentState Completed Successfully")
            }, {
                CysalorLogger.error(LogSource.SESSIONS, "checkPaymentState",it )

                // Payment errors become a logout request instead of an error state, so no error
                // message is shown for them.
                if (it is PaymentRequiredError) {
                    logoutUser.value = false
                } else if (it is PaymentUserDeactivatedError)
                    logoutUser.value = true
                else {
                    updateState(state.copy(error = it))
                    updateStateSilently(state.copy(error = it))
                }


            })
            .addTo(compositeDisposable)
    }


    /**
     * Marks the session as being started before subscribing, so the preparation dialog can show
     * before any join step arrives. Later progress comes from onJoinSessionStateUpdate, and
     * onSessionActionFailed stores failures in the action.
     */
    fun joinSession(uiModel: SessionUIModel) {
        Timber.d("onPositiveButtonClicked() called with: uiModel = [${uiModel.title},state=[$state]]")
        CysalorLogger.debug( LogSource.WHITEBOARD, "Join Session","title = [${uiModel.title},state=[$state]]")

        updateState(
            state.copy(
                sessionAction = SessionAction(uiModel.id, actionType = ACTION_START)
            )
        )

        // The subscription is kept in startSessionDisposable for cancelJoining and is also added
        // to compositeDisposable.
        startSessionDisposable = joinSession.build(uiModel.id)
            .applyAsyncSchedulers()
            .subscribe(
                ::onJoinSessionStateUpdate,
                ::onSessionActionFailed
            ).also {
                compositeDisposable.add(it)
            }
    }

    /**
     * Stops the running join, asks to cancel the attachment download of the session held in
     * sessionAction, then clears the action.
     */
    fun cancelJoining() {
        CysalorLogger.debug( LogSource.SESSIONS, "cancelJoining clicked")

        // Disposes only a subscription that is still live; when no join is running this does
        // nothing.
        startSessionDisposable
            ?.let { disposable ->
                disposable.takeIf { it.isDisposed.not() }
            }
            ?.dispose()

        startSessionDisposable = null

        // Reads the session id before the action is cleared below; the captured sessionAction
        // keeps the id for the log lines after the state has changed.
        state.sessionAction?.let { sessionAction ->
            cancelAttachmentDownload.build(sessionAction.sessionID)
                .applyAsyncSchedulers()
                .subscribe({
                    Timber.d("downloading of ${sessionAction.sessionID} stopped")
                    CysalorLogger.debug( LogSource.SESSIONS, "session downloading stopped",null,
                        LogEntity.Log.Action.Parameters(
                            sessionID = sessionAction.sessionID
                        ))
                }, {
                    Timber.e(it)
                    CysalorLogger.error( LogSource.SESSIONS, "cancelJoining", it,
                        LogEntity.Log.Action.Parameters(sessionID = sessionAction.sessionID))
                })
                .addTo(compositeDisposable)
        }
        // Clearing the action after preparing makes mapStateToUIModel set hideSessionPreparationLoading.
        updateState { copy(sessionAction = null) }
    }


    /**
     * Maps each join step onto the session action. Attachment preparation sets a progress, Joining
     * sets 100, and Joined opens the whiteboard and clears the action.
     */
    private fun onJoinSessionStateUpdate(sessionState: JoinSessionState) =
        when (sessionState) {
            is JoinSessionState.PreparingAttachment -> {
                Timber.d("onStartSessionStateUpdate: PreparingAttachment")
                CysalorLogger.debug( LogSource.SESSIONS,"onJoinSessionStateUpdate: PreparingAttachment")
                updateState(state.mapAttachmentStateToProgress(sessionState.state))
            }


            is JoinSessionState.Joined -> {
                Timber.d("onStartSessionStateUpdate: Joined successfully")
                CysalorLogger.debug( LogSource.SESSIONS,"onJoinSessionStateUpdate: Joined successfully")
                onSessionOpened(sessionState.sessionID)
            }


            is JoinSessionState.Joining -> {
                Timber.d("onStartSessionStateUpdate: Joining")
                CysalorLogger.debug( LogSource.SESSIONS, "onJoinSessionStateUpdate: Joining")
                // If the action was already cleared, for example by cancelJoining, it stays null
                // and no progress is set.
                updateState {
                    copy(
                        sessionAction = sessionAction?.let { sessionAction ->
                            sessionAction.copy(progress = 100)
                        }
                    )
                }
            }
        }


    /**
     * Turns an attachment step into a progress on the current action. A Downloading event at 40
     * percent gives progress 40, GettingDownloadURL gives 0, and Ready and UnZipping both give
     * 100. A null action stays null.
     */
    private fun SessionsListUIState.mapAttachmentStateToProgress(state: AttachmentState) =
        when (state) {
            is AttachmentState.GettingDownloadURL ->
                copy(
                    sessionAction = sessionAction?.let {
                        it.copy(progress = 0)
                    }
                )

            is AttachmentState.Downloading ->
                copy(
                    sessionAction = sessionAction?.let {
                        it.copy(
                            progress = state.event.progressPercentage
                        )
                    }
                )

            is AttachmentState.Ready,

            is AttachmentState.UnZipping ->
                copy(
                    sessionAction = sessionAction?.let {
                        it.copy(progress = 100)
                    }
                )

        }


    /**
     * Builds the navigation parameter from the matching row in the current list and posts it, then
     * clears sessionAction, which sets hideSessionPreparationLoading in the next UI model.
     */
    private fun onSessionOpened(sessionID: String) {
        // first throws NoSuchElementException when no session in the current list has this id.
        val session = state.list.first { it.id == sessionID }
        openWhiteBoard
            .postValue(
                OpenSessionNavParam(
                    sessionID = sessionID,
                    sessionTitle = session.title,
                educatorName = session.teacherName,
                educatorId = session.teacherId,
                provider = session.sessionProvider,
                    studentsCountUnit = session.studentsNumberUnit,
                studentsCount = session.studentsNumber
                )
            )

        updateState(
            state.copy(sessionAction = null)
        )

    }

    /**
     * Keeps the action but attaches the error. This turns showSessionPreparationLoading off and
     * makes nonInterruptedErrorMessage use the start error mapping. If the action was already
     * null, the error is dropped.
     */
    private fun onSessionActionFailed(error: Throwable) {
        Timber.e(error, "onSessionActionFailed: ")
        CysalorLogger.error( LogSource.SESSIONS, "onSessionActionFailed", error)

        updateState(
            state.copy(
                sessionAction =
                state.sessionAction?.copy(
                    error = error
                )
            )
        )
    }

    /**
     * Clears both the list-level error and the action error, so neither error message appears in
     * the next UI model.
     */
    fun dismissSessionActionFailure() {
        updateState(
            state.copy(
                error = null,
                sessionAction = null
            )
        )
    }


    /**
     * Reloads the sessions with their payment state and replaces the whole list on success.
     */
    fun refreshSessions() {
        // Show the refresh indicator only once the list has been loaded before
        updateState(
            state.copy(
                isRefreshing = state.initialized,
                error = null
            )
        )

        // On success, every loaded session is copied into a SessionUIState, with provider mapped
        // to sessionProvider, and dataReplaced and initialized are set. Errors are routed as in
        // checkPaymentState, but they also end the refresh indicator.
        getPaidSessionsUseCase
            .build(Unit)
            .applyAsyncSchedulers()
            .subscribeBy(
                onError = {
                    if (it is PaymentRequiredError) {
                        logoutUser.value = false
                    } else if (it is PaymentUserDeactivatedError)
                        logoutUser.value = true
                    else {
                        // initialized is left as it was, so a failure on the first load keeps
                        // showLoading true while screenErrorMessage carries the error.
                        updateState(this.state.copy(isRefreshing = false, error = it))

                        updateStateSilently(this.state.copy(isRefreshing = false, error = it))

                    }
                },
                onSuccess = {
                    updateState(
                        this.state.copy(
                            list = it.map { session ->

                                SessionUIState(
                                    id = session.id,
                                    title = session.title,
                                    subject = session.subject,
                                    teacherName = session.teacherName,
                                    startingDate = session.startingDate,
                                    duration = session.duration,
                                    durationUnit = session.durationUnit,
                                    studentsNumber = session.studentsNumber,
                                    studentsNumberUnit = session.studentsNumberUnit,
                                    sessionType = session.sessionType,
                                    statusNameLocalized = session.statusNameLocalized,
                                    teacherId = session.teacherId,
                                    sessionProvider = session.provider
                                )
                            },
                            dataReplaced = true,
                            isRefreshing = false,
                            initialized = true,
                            error = null
                        )
                    )
                }
            )
            .addTo(compositeDisposable)
    }


    /**
     * The empty layouts are shown or hidden only after the first successful load. A list-level
     * error becomes screenErrorMessage when the list is empty, and nonInterruptedErrorMessage
     * when sessions are shown. For example, a failed refresh with 3 sessions listed uses the
     * default error messages, while the same error with no sessions uses the start error mapping.
     * An error held in sessionAction always wins over the list-level error.
     */
    override fun mapStateToUIModel(
        oldState: SessionsListUIState,
        newState: SessionsListUIState
    ): SessionsListUIModel {
        // Exactly one of showLoading, showData and showEmptyView is true. Before initialization
        // only loading is shown; after it, data or the empty view is shown depending on whether
        // the list has rows.
        return SessionsListUIModel(
            list = newState.list.map { it.toUIModel(stringsProvider) },
            resetData = newState.dataReplaced,
            showRefreshing = newState.isRefreshing,
            showData = newState.initialized && newState.list.isNotEmpty(),
            showEmptyView = newState.initialized && newState.list.isEmpty(),
            showLoading = newState.initialized.not(),
            showSessionPreparationLoading = isPreparingSessionWithNoError(newState.sessionAction),
            preparationPercentage = if (isPreparingSessionWithNoError(newState.sessionAction)) {
                // The assertion holds because isPreparingSessionWithNoError has just returned
                // true, which requires a non-null action; an action with progress 40 and no error
                // gives a percentage of 40.
                newState.sessionAction!!.progress
            } else {
                // Any state without an error-free start action reports 0, including a failed join.
                0
            },
            // The session action was cleared after preparing, so the progress dialog has to close
            hideSessionPreparationLoading = isPreparingSession(oldState.sessionAction) && newState.sessionAction == null,
            screenErrorMessage = newState.error?.takeIf { newState.list.isEmpty() }?.let {
                it.mapToStartErrorMessage()
            },
            nonInterruptedErrorMessage =
            newState.sessionAction?.error?.let { error ->
                error.mapToStartErrorMessage()
            } ?: newState.error?.takeIf { newState.list.isNotEmpty() }?.let {
                it.mapErrorToMessage()
            }
        )

    }


    /**
     * True only for a non-null action of type ACTION_START, with or without an error.
     */
    private fun isPreparingSession(sessionAction: SessionAction?) =
        (sessionAction != null) && (sessionAction.actionType == ACTION_START)

    /**
     * Short-circuit evaluation means the assertion is only reached for non-null actions.
     */
    private fun isPreparingSessionWithNoError(sessionAction: SessionAction?) =
        isPreparingSession(sessionAction) && sessionAction!!.error == null


    /**
     * Used only for list-level errors while sessions are shown.
     */
    private fun Throwable.mapErrorToMessage() = this.getDefaultErrorMessages()

    /**
     * Errors from joining get their own messages: SessionNotJoinableError and FailedToDownload map
     * to dedicated strings, and all other errors map to the default messages.
     */
    private fun Throwable.mapToStartErrorMessage() =
        when (this) {
            is SessionNotJoinableError -> R.string.teacher_not_joined_yet
            is FailedToDownload -> R.string.session_download_problem
            else -> this.getDefaultErrorMessages()
        }

}
