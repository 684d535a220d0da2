/*
 * Runs the create-password use case on the values the form submits and reports the outcome through
 * createPasswordUIModel. createUserPassword first emits a loading state. It then emits one more
 * state: next page on success, return to the email step for payment errors, or a string-resource
 * error otherwise. The subscription goes into the inherited compositeDisposable.
 */
package com.cysalor.connect.modules.usermanagement.presentation.viewmodel

import androidx.annotation.StringRes
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.base.presentation.viewmodel.getDefaultErrorMessages
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyCreationPasswords
import com.cysalor.connect.modules.usermanagement.domain.entity.InvalidPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.NotMatchedPasswords
import com.cysalor.connect.modules.usermanagement.domain.entity.NotWellFormattedPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentUserDeactivatedError
import com.cysalor.connect.modules.usermanagement.domain.entity.param.CreatePasswordParam
import com.cysalor.connect.modules.usermanagement.domain.interactor.CreateUserPasswordUseCase
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers
import javax.inject.Inject

/**
 * Sets the first password of a new student and signs the student in with it.
 */
class CreatePasswordViewModel @Inject constructor(
    private val createUserPasswordUseCase: CreateUserPasswordUseCase
) : TutoringViewModel() {

    /**
     * Each state replaces the previous one whole.
     */
    val createPasswordUIModel = SingleLiveEvent<CreatePasswordUIModel>()

    fun createUserPassword(
        email: String,
        password: String,
        confirmPassword: String,
        userId: String,
        portalId: String
    ) {
        // Emitted before the request is built, so the loading state always comes ahead of any
        // result.
        createPasswordUIModel.value = CreatePasswordUIModel(showLoading = true)

        // This view model checks nothing itself: the typed values go straight into the param, and
        // any failure comes back through the error handler.
        createUserPasswordUseCase.build(
            CreatePasswordParam(email, password, confirmPassword, userId, portalId)
        )
            .applyAsyncSchedulers()
            .subscribe(
                { createPasswordUIModel.value = CreatePasswordUIModel(showNextPage = true) },
                { mapErrorToUIModel(it) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Payment errors send the user back to the email step instead of showing a message.
     */
    private fun mapErrorToUIModel(throwable: Throwable) {
        // Example: PaymentUserDeactivatedError yields returnToEmailStep and isDeactivated both
        // set, while InvalidPassword yields error = msgIncorrectPassword. Type checks run first,
        // so payment errors never reach getErrorMessage.
        createPasswordUIModel.value = when (throwable) {
            is PaymentRequiredError -> CreatePasswordUIModel(returnToEmailStep = true)
            is PaymentUserDeactivatedError ->
                CreatePasswordUIModel(returnToEmailStep = true, isDeactivated = true)
            else -> CreatePasswordUIModel(error = getErrorMessage(throwable))
        }
    }

    /**
     * The listed errors are singleton objects, so each branch compares against the one instance;
     * any other throwable falls back to the shared default messages.
     */
    @StringRes
    private fun getErrorMessage(throwable: Throwable): Int = when (throwable) {
        EmptyCreationPasswords -> R.string.msgMissingRequiredFields
        NotMatchedPasswords -> R.string.msgPasswordsNotMatched
        NotWellFormattedPassword -> R.string.msgNotWellFormattedPassword
        InvalidPassword -> R.string.msgIncorrectPassword
        else -> throwable.getDefaultErrorMessages()
    }
}
