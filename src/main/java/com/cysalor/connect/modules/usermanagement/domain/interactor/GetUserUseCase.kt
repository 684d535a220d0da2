/*
 * Wraps UserRepository.getUser as a MaybeUseCase that takes no parameters, so callers subscribe to
 * the stored user together with its portal id. It adds no caching or mapping, and each build call
 * returns the repository's Maybe unchanged.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.connect.base.domain.interactor.MaybeUseCase
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository

import io.reactivex.Maybe

import javax.inject.Inject

/**
 * The signed-in user; completes empty when nobody is signed in.
 */
class GetUserUseCase @Inject constructor(private val userRepository: UserRepository) :
    MaybeUseCase<Unit, UserWithPortalIdEntity>() {

    override fun build(params: Unit): Maybe<UserWithPortalIdEntity> = userRepository.getUser()
}
