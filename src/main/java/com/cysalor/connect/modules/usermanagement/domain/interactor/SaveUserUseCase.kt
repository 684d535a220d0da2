/*
 * Persists a user-with-portal entity by delegating directly to UserRepository.saveUser and
 * exposing the Completable it returns. CreateUserPasswordUseCase chains it after sign-in and waits
 * for completion before emitting.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository

import io.reactivex.Completable

import javax.inject.Inject

class SaveUserUseCase @Inject constructor(private val userRepository: UserRepository) :
    CompletableUseCase<UserWithPortalIdEntity>() {

    override fun build(params: UserWithPortalIdEntity): Completable =
        userRepository.saveUser(params)
}
