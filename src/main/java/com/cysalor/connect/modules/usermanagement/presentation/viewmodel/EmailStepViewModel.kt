/*
 * Keeps the email step's state in a StateViewModel. Each updateStateImmediately call replaces the
 * EmailStepState, and mapStateToUIModel turns that state into an EmailStepUIModel. Navigation
 * travels separately through loginNavigation, so the step to open never becomes part of the state.
 * verifyUser drives both paths: it sets loading first, then ends in either a navigation event or a
 * state carrying a string-resource error.
 */
package com.cysalor.connect.modules.usermanagement.presentation.viewmodel

import androidx.annotation.StringRes
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.StateViewModel
import com.cysalor.connect.base.presentation.viewmodel.getDefaultErrorMessages
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyUserIDError
import com.cysalor.connect.modules.usermanagement.domain.interactor.StudentIdVerificationState
import com.cysalor.connect.modules.usermanagement.domain.interactor.StudentStateWithData
import com.cysalor.connect.modules.usermanagement.domain.interactor.VerifyUserUseCase
import com.cysalor.connect.modules.usermanagement.presentation.uimodel.EmailStepUIModel
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers
import javax.inject.Inject

/**
 * Verifies the entered email and tells the view which step comes next: the password step for a
 * student, the create-password step for a new student, or an error message on the email step.
 */
class EmailStepViewModel @Inject constructor(
    private val verifyUserUseCase: VerifyUserUseCase
) : StateViewModel<EmailStepViewModel.EmailStepState, EmailStepUIModel>(INITIAL_STATE) {

    /**
     * Fired once per verification that ends in the Student or NewStudent state, carrying the email
     * and the ids the next step needs.
     */
    val loginNavigation = SingleLiveEvent<LoginNavigation>()

    fun verifyUser(email: String) {
        // A fresh state, so starting a new check also clears any earlier error or payment styling.
        updateStateImmediately(EmailStepState(isLoading = true))

        // Use-case failures end as an error state, with EmptyUserIDError shown as msgEmptyEmail;
        // refusals such as UserNotFound arrive as a StudentStateWithData instead.
        verifyUserUseCase.build(email)
            .applyAsyncSchedulers()
            .subscribe(
                { onVerificationResult(email, it) },
                { updateStateImmediately(EmailStepState(error = getErrorMessage(it))) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Back to a fresh email step: no loading, no message.
     */
    fun resetEmailState() {
        updateStateImmediately(INITIAL_STATE)
    }

    private fun onVerificationResult(email: String, studentState: StudentStateWithData) {
        // Only Student and NewStudent navigate; the other four states stay on this step with a
        // message, and the two payment states also set isPaymentError to switch the styling.
        when (studentState.idVerificationState) {
            StudentIdVerificationState.Student ->
                navigate(LoginStep.STUDENT, email, studentState)
            StudentIdVerificationState.NewStudent ->
                navigate(LoginStep.NEW_STUDENT, email, studentState)
            StudentIdVerificationState.NotAllowedUser ->
                updateStateImmediately(EmailStepState(error = R.string.msgNotAllowedUser))
            StudentIdVerificationState.UserNotFound ->
                updateStateImmediately(EmailStepState(error = R.string.msgUserNotFound))
            StudentIdVerificationState.PaymentBlockedUser ->
                updateStateImmediately(EmailStepState(error = R.string.msgBlockedUser, isPaymentError = true))
            StudentIdVerificationState.PaymentDeactivatedUser ->
                updateStateImmediately(EmailStepState(error = R.string.msgDeactivatedUser, isPaymentError = true))
        }
    }

    /**
     * Loading ends before navigating, so the email step hands back the blocked interaction before
     * the next step replaces it.
     */
    private fun navigate(loginStep: LoginStep, email: String, studentState: StudentStateWithData) {
        updateStateImmediately(INITIAL_STATE)
        // A missing userId or portalId becomes an empty string, so the next step always receives
        // non-null ids.
        loginNavigation.value = LoginNavigation(
            loginStep,
            email,
            studentState.userId.orEmpty(),
            studentState.portalId.orEmpty()
        )
    }

    @StringRes
    private fun getErrorMessage(throwable: Throwable): Int = when (throwable) {
        EmptyUserIDError -> R.string.msgEmptyEmail
        else -> throwable.getDefaultErrorMessages()
    }

    /**
     * Only newState is read. Example: error msgBlockedUser with isPaymentError true gives
     * colorOceanBlue text on shape_tv_payment_error; with isPaymentError false it gives
     * colorSignInError on shape_tv_error.
     */
    override fun mapStateToUIModel(oldState: EmailStepState, newState: EmailStepState) =
        EmailStepUIModel(
            showLoading = newState.isLoading,
            error = newState.error,
            errorTextColor = if (newState.isPaymentError) R.color.colorOceanBlue else R.color.colorSignInError,
            errorBackgroundDrawable =
            if (newState.isPaymentError) R.drawable.shape_tv_payment_error else R.drawable.shape_tv_error
        )

    /**
     * Every update builds a whole new state from these defaults and never copies the old one.
     */
    data class EmailStepState(
        val isLoading: Boolean = false,
        @StringRes val error: Int? = null,
        val isPaymentError: Boolean = false
    )

    data class LoginNavigation(
        val loginStep: LoginStep,
        val email: String,
        val userId: String,
        val portalId: String
    )

    /**
     * Matches the two verification states that navigate: Student and NewStudent.
     */
    enum class LoginStep {
        NEW_STUDENT,
        STUDENT
    }

    companion object {
        /**
         * One shared idle state, reused by resetEmailState and navigate.
         */
        private val INITIAL_STATE = EmailStepState()
    }
}
