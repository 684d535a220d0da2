package com.cysalor.connect.modules.splash.presentation.viewmodel

import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.modules.usermanagement.domain.interactor.IsUserLoggedInUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.StartLoggingUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.UpdateUserInfoUseCase
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers

/**
 * SplashViewModel handle business logic between SplashActivity and model classes.
 *
 */
class SplashViewModel @Inject constructor(
    private val isLoggedInUseCase: IsUserLoggedInUseCase,
    private val startLoggingUseCase: StartLoggingUseCase,
    private val updateUserInfoUseCase: UpdateUserInfoUseCase
) : TutoringViewModel() {
    companion object {
        /**
         * Wait added after the login check emits, so total time is check time plus 3000 ms.
         */
        private const val SPLASH_TIME = 3000L // 3 seconds
    }

    /**
     * SingleLiveEvent, so the navigation result is meant to be handled once.
     */
    val isLoggedInLiveData = SingleLiveEvent<Boolean>()

    /**
     * Runs once per view model instance; a logging failure is only logged and does not block the
     * splash flow.
     */
    init {
        // Start logging once the view model is created.
        startLoggingUseCase.build(Unit)
            .applyAsyncSchedulers()
            .subscribe(
                { /* On start logging succeed */ },
                { throwable: Throwable ->
                    Timber.e(throwable)
                })
            .addTo(compositeDisposable)
    }

    fun isLoggedIn() {
        // This is a stander login flow once splash activity called
        // after SPLASH_TIME milliseconds user should navigate to:
        //
        // 1 - User Main view in-case he is logged in already.
        // 2 - User authentication in-case he is not logged in.
        isLoggedInUseCase.build(Unit)
            .delay(SPLASH_TIME, TimeUnit.MILLISECONDS)
            .flatMap { isLoggedIn ->
                // In logged in case we should update user info.
                if (isLoggedIn) {
                    // A failed update is turned into completion, so a logged-in user still gets
                    // true and reaches the main view.
                    updateUserInfoUseCase.build(Unit)
                        .onErrorComplete()
                        .andThen(Single.just(isLoggedIn))
                } else Single.just(isLoggedIn)
            }
            .applyAsyncSchedulers()
            .subscribe(
                { isLoggedIn ->
                    isLoggedInLiveData.value = isLoggedIn
                },
                { throwable: Throwable ->
                    // A failed check counts as signed out, so the splash still moves on.
                    Timber.e(throwable)
                    isLoggedInLiveData.value = false
                })
            .addTo(compositeDisposable)
    }
}
