/*
 * Validates a new password pair, checks the user's payment state, then confirms the password,
 * signs the user in and saves the result. Local checks run first and fail fast with a Single.error
 * before any payment or repository call is made. Only when the payment action is neither
 * BLOCK_USER nor DEACTIVATED_USER does control reach the repository, whose confirm, sign-in and
 * save steps run strictly in sequence.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.payment.domain.entity.params.GetPaymentParam
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyCreationPasswords
import com.cysalor.connect.modules.usermanagement.domain.entity.NotMatchedPasswords
import com.cysalor.connect.modules.usermanagement.domain.entity.NotWellFormattedPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentUserDeactivatedError
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.param.CreatePasswordParam
import com.cysalor.connect.modules.usermanagement.domain.entity.param.SignInParam
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository

import io.reactivex.Single

import javax.inject.Inject

import unnamed.flatMapScoped

class CreateUserPasswordUseCase @Inject constructor(
    private val authenticationRepository: AuthenticationRepository,
    private val saveUser: SaveUserUseCase,
    private val paymentStateUseCase: PaymentStateUseCase
) : SingleUseCase<CreatePasswordParam, UserWithPortalIdEntity>() {

    /**
     * minimum accepted password length
     */
    private val PASSWORD_MIN_LEN_VALIDATION: Int = 6

    override fun build(params: CreatePasswordParam): Single<UserWithPortalIdEntity> {

        // Checks run in order and the first failure wins; for example "abc" and "abd" yield
        // NotMatchedPasswords, not the length error.
        if (!areNotEmptyPasswords(params.password, params.confirmPassword))
            return Single.error(EmptyCreationPasswords)
        else if (!areMatching(params.password, params.confirmPassword))
            return Single.error(NotMatchedPasswords)
        else if (!isValidPassword(params.password))
            // Only password is measured because the previous check has already made
            // confirmPassword equal to it.
            return Single.error(NotWellFormattedPassword)

        // The block runs with the emitted PaymentAction as its receiver, which is why the when
        // branches on this.
        return paymentStateUseCase.build(GetPaymentParam(params.userId, params.portalId)).flatMapScoped {
            when (this) {
                PaymentAction.BLOCK_USER -> Single.error(PaymentRequiredError)
                PaymentAction.DEACTIVATED_USER -> Single.error(PaymentUserDeactivatedError)
                else -> confirmPassword(params)
            }
        }
    }

    /**
     * The value emitted by confirmPassword is ignored; sign-in uses the email with the new
     * password, and the signed-in entity is re-emitted only after saving completes, so a save
     * failure fails the whole Single.
     */
    private fun confirmPassword(params: CreatePasswordParam): Single<UserWithPortalIdEntity> =
        authenticationRepository.confirmPassword(params.password)
            .flatMap {
                authenticationRepository.signinUser(
                    SignInParam(
                        params.email,
                        params.password
                    )
                ).flatMap { userWithPortalEntity ->
                    saveUser.build(userWithPortalEntity)
                        .andThen(Single.just(userWithPortalEntity))
                }
            }

    /**
     * isNotBlank treats whitespace-only input such as three spaces as empty.
     */
    private fun areNotEmptyPasswords(newPassword: String, confirmPassword: String) =
        newPassword.isNotBlank() && confirmPassword.isNotBlank()

    private fun areMatching(newPassword: String, confirmPassword: String) =
        newPassword == confirmPassword

    /**
     * Length is the only rule: "abcdef" (6 characters) passes, while "abcde" (5) fails.
     */
    private fun isValidPassword(newPassword: String) =
        newPassword.length >= PASSWORD_MIN_LEN_VALIDATION

}
