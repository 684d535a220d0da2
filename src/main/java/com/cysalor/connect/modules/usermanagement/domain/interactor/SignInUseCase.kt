/*
 * Signs a user in after checking the password and payment state, then saves the user and registers
 * a messaging token. build rejects bad passwords before any other call and asks the payment use
 * case for the account's action. Only a non-blocking action runs signIn, whose chain is sign-in,
 * save and token registration, each starting only after the previous one succeeds.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase
import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import com.cysalor.connect.BuildConfig
import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.payment.domain.entity.params.GetPaymentParam
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.InvalidPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentUserDeactivatedError
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.param.SignInParam
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository

import io.reactivex.Single

import javax.inject.Inject

import timber.log.Timber

import unnamed.flatMapScoped

class SignInUseCase @Inject constructor(private val authRepo: AuthenticationRepository,
                                        private val saveUser: SaveUserUseCase,
                                        private val paymentStateUseCase: PaymentStateUseCase,
                                        private val registerFcmTokenUseCase: RegisterCMTokenUseCase
        ) : SingleUseCase<SignInParam, UserWithPortalIdEntity>() {

    /**
     * The checks run in order, so a whitespace-only password fails as EmptyPassword, not
     * InvalidPassword; "abc" is not blank but has length 3, so it yields InvalidPassword and no
     * payment lookup is made.
     */
    override fun build(params: SignInParam): Single<UserWithPortalIdEntity> {

        return when {
            params.password.isBlank() -> Single.error(EmptyPassword)
            !isValidPassword(params.password) -> Single.error(InvalidPassword)
            else -> {
                // Payment state is fetched for the user and portal in the parameters; BLOCK_USER
                // and DEACTIVATED_USER map to their own errors, and every other action goes on to
                // sign-in.
                paymentStateUseCase.build(GetPaymentParam(params.userId, params.portalId)).flatMapScoped {
                    when(it){
                        PaymentAction.BLOCK_USER -> Single.error(PaymentRequiredError)
                        PaymentAction.DEACTIVATED_USER -> Single.error(PaymentUserDeactivatedError)
                        else -> signIn(params)
                    }
                }
            }
        }

    }

    private fun signIn(params: SignInParam) : Single<UserWithPortalIdEntity>{
        // The user the repository returns is saved first; andThen re-emits that same user, so the
        // next step receives it once saving completes.
        return authRepo.signinUser(params).flatMap {
            saveUser.build(it)
                .andThen(Single.just(it))
        }.flatMap { userWithPortal ->
            val registerParam = TokenRegistrationParam(
                userId = userWithPortal.user.userId.toLong(),
                appName = "connect"
            )
            // Extra registration data is attached only for this one build flavor; other flavors
            // register with only the user id and app name.
            if (BuildConfig.FLAVOR == "huawei") {
                registerParam.extraData = hashMapOf("ConnectUserType" to "students")
            }
            // A token registration error fails the whole sign-in Single, although the user has
            // already been saved by then.
            registerFcmTokenUseCase.build(registerParam)
                .andThen(Single.just(userWithPortal))
        }.doOnError {
            Timber.e("PushNotification: $it")
        }.doOnSuccess {
            Timber.e("PushNotification: Completed")
        }
    }


    /***
     * Validate input password by checking the number of characters
     * @param password input password as a String
     * @return Boolean value where True if password is valid and false if not
     */
    private fun isValidPassword(password: String): Boolean = password.length >= 6
}
