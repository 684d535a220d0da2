/*
 * Turns UserRepository.getUser into a Single. isEmpty is true when the Maybe completes without a
 * user, and negating it gives false. An error from getUser fails the Single instead of producing
 * false.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository

import io.reactivex.Single

import javax.inject.Inject

/**
 * True when a signed-in user is stored.
 */
class IsUserLoggedInUseCase @Inject constructor(private val userRepository: UserRepository) :
    SingleUseCase<Unit, Boolean>() {

    override fun build(params: Unit): Single<Boolean> =
        userRepository.getUser().isEmpty.map { isEmpty -> !isEmpty }
}
