/*
 * Drives the password step of sign-in: signIn publishes a loading state, runs the sign-in use case
 * through applyAsyncSchedulers, then publishes either a next-page state or an error state on
 * passwordStepUIModel. Each state is a fresh PasswordStepUIModel, so any flag that is not set
 * reverts to its default. startLogging is a separate call whose outcome never reaches the UI
 * state.
 */
package com.cysalor.connect.modules.usermanagement.presentation.viewmodel

import androidx.annotation.StringRes
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.base.presentation.viewmodel.getDefaultErrorMessages
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.InvalidPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentUserDeactivatedError
import com.cysalor.connect.modules.usermanagement.domain.entity.param.SignInParam
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignInUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.StartLoggingUseCase
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers
import javax.inject.Inject
import timber.log.Timber

class PasswordStepViewModel @Inject constructor(
    private val signInUseCase: SignInUseCase,
    private val startLoggingUseCase: StartLoggingUseCase
) : TutoringViewModel() {

    val passwordStepUIModel = SingleLiveEvent<PasswordStepUIModel>()

    fun signIn(email: String, password: String, userId: String, portalId: String) {

        // Published before the request starts so the view can show progress. The later result or
        // error state replaces it whole, which clears showLoading.
        passwordStepUIModel.value = PasswordStepUIModel(showLoading = true)

        val task = signInUseCase.build(
            SignInParam(email, password, userId, portalId)
        ).map {
            // Only the user part of the sign-in result is kept, and the success handler ignores
            // even that.
            it.user
        }

        // The subscription is added to the inherited compositeDisposable, the same place
        // startLogging adds its own.
        task.applyAsyncSchedulers()
            .subscribe(
                { mapResultToUIModel() },
                { mapErrorToUIModel(it) }
            )
            .addTo(compositeDisposable)
    }

    private fun mapErrorToUIModel(throwable: Throwable) {
        // Payment errors send the user back to the email step, and a deactivated account also sets
        // isDeactivated. Any other error becomes a string resource shown on this step.
        when (throwable) {
            is PaymentRequiredError -> {
                passwordStepUIModel.value = PasswordStepUIModel(
                    returnToEmailStep = true
                )
            }
            is PaymentUserDeactivatedError -> {
                passwordStepUIModel.value = PasswordStepUIModel(
                    returnToEmailStep = true,
                    isDeactivated = true
                )
            }
            else -> {
                passwordStepUIModel.value = PasswordStepUIModel(error = getErrorMessage(throwable))
            }
        }

    }

    @StringRes
    private fun getErrorMessage(throwable: Throwable): Int {
        // EmptyPassword and InvalidPassword are matched by equality, not by type, so only those
        // exact values get their specific messages. Everything else falls back to
        // getDefaultErrorMessages.
        return when (throwable) {
            EmptyPassword -> R.string.msgMissingRequiredFields
            InvalidPassword -> R.string.msgIncorrectPassword
            else -> throwable.getDefaultErrorMessages()
        }
    }

    private fun mapResultToUIModel() {
        passwordStepUIModel.value = PasswordStepUIModel(showNextPage = true)
    }

    /**
     * Success is ignored and failures are only logged, so nothing is published to
     * passwordStepUIModel.
     */
    fun startLogging() {
        startLoggingUseCase.build(Unit)
            .applyAsyncSchedulers()
            .subscribe(
                { },
                { Timber.e(it) }
            )
            .addTo(compositeDisposable)
    }
}
