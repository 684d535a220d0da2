/*
 * Signs the user out by unregistering the messaging token and then calling the repository's
 * sign-out.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.cloudmessaging.domain.interactors.token.UnRegisterCMTokenUseCase
import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository

import io.reactivex.Completable

import javax.inject.Inject

class SignOutUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val unRegisterFcmTokenUseCase: UnRegisterCMTokenUseCase
): CompletableUseCase<Unit>() {
    override fun build(params: Unit): Completable {
        // onErrorComplete turns a failed unregistration into completion, so the repository
        // sign-out still runs.
        return unRegisterFcmTokenUseCase.build(Unit).onErrorComplete().andThen(userRepository.signOut())
    }
}
