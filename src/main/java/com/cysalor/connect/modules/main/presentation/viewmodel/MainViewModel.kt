/*
 * Loads the signed-in user when created, registers that user's push token, and then publishes the
 * user through onUserAvailable. Sign-out runs only when called, and its outcome is published once
 * as an event. Both chains use applyAsyncSchedulers and are added to compositeDisposable from
 * TutoringViewModel, so they are disposed together with that view model. If token registration
 * fails, the error is only logged and the user is still published. If loading the user fails, the
 * error goes to Timber and onUserAvailable keeps no value.
 */
package com.cysalor.connect.modules.main.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase
import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import com.cysalor.connect.BuildConfig
import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.core.presentation.view.SingleLiveEventMultiObservers
import com.cysalor.connect.modules.sessions.presentation.viewmodel.OpenSessionNavParam
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignOutUseCase
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.LogEntity
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.Maybe
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers

class MainViewModel @Inject constructor(
    userDataUseCase: GetUserUseCase,
    private val signOutUseCase: SignOutUseCase,
    private val registerFcmTokenUseCase: RegisterCMTokenUseCase
) : TutoringViewModel() {

    val navigateBackToSessions = SingleLiveEventMultiObservers<Unit>()
    val openWhiteboardLiveData = SingleLiveEvent<OpenSessionNavParam>()
    val onUserAvailable = MutableLiveData<UserEntity>()
    /**
     * The first value is showPaymentMsg and the second is isDeactivated, so the observer can tell
     * why the session ended.
     */
    val onUserSignedOut = SingleLiveEvent<Pair<Boolean, Boolean>>()

    init {
        userDataUseCase
            .build(Unit)
            .flatMap {
                // The token is registered under the user's id converted to Long, along with the
                // fixed "connect" tag.
                val registerParam = TokenRegistrationParam(it.user.userId.toLong(), "connect")
                // Only builds of this flavor attach the extra user-type entry to the registration.
                if (BuildConfig.FLAVOR == "huawei") {
                    val extraData = hashMapOf("ConnectUserType" to "students")
                    registerParam.extraData = extraData
                }

                // The user is passed on only after token registration ends. A failed
                // registration is logged and the user is still passed on.
                registerFcmTokenUseCase
                    .build(registerParam)
                    .doOnError {
                        Timber.e("PushNotification: $it")
                    }
                    .onErrorComplete()
                    .andThen(Maybe.just(it))
            }
            .doOnError {
                Timber.e("PushNotification: $it")
            }
            .doOnSuccess {
                Timber.e("PushNotification: Completed")
            }
            .applyAsyncSchedulers()
            .subscribe({
                // If the user Maybe completes empty, flatMap never runs and no value is set here.
                onUserAvailable.value = it.user
            }, Timber::e)
            .addTo(compositeDisposable)
    }

    /**
     * Both flags default to false, so a plain signOut() emits Pair(false, false).
     */
    fun signOut(showPaymentMsg: Boolean = false, isDeactivated: Boolean = false) {
        signOutUseCase
            .build(Unit)
            .applyAsyncSchedulers()
            .subscribe({
                CysalorLogger.debug(
                    LogSource.SESSIONS, "signOut Completed",
                    parameters = LogEntity.Log.Action.Parameters(signOutCalled = showPaymentMsg, deactivated = isDeactivated)
                )
                onUserSignedOut.value = Pair(showPaymentMsg, isDeactivated)
            }, {
                // The same pair is emitted on failure too, so observers react to every sign-out
                // attempt, whether it succeeded or failed.
                onUserSignedOut.value = Pair(showPaymentMsg, isDeactivated)
                Timber.e(it)
                CysalorLogger.error(
                    LogSource.SESSIONS, "signOut error", it,
                    parameters = LogEntity.Log.Action.Parameters(signOutCalled = showPaymentMsg, deactivated = isDeactivated))
            }).addTo(compositeDisposable)
    }
}
