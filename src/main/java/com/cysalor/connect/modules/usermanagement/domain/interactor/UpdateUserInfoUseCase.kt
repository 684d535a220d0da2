/*
 * Refreshes the stored user's language. It loads the saved user, fetches user info for it from the
 * repository, copies the language across and saves the user again. A failure at any step fails the
 * Completable.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository

import io.reactivex.Completable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateUserInfoUseCase @Inject constructor(
        private val repository: UserRepository,
        private val saveUserUseCase: SaveUserUseCase,
        private val getUserUseCase: GetUserUseCase
        ) : CompletableUseCase<Unit>(){
    override fun build(params: Unit): Completable {
        return getUserUseCase.build(Unit).flatMapCompletable { userWithPortalId ->
            repository.getUserInfo(userWithPortalId).flatMapCompletable { userInfo ->
                userWithPortalId.user.language = userInfo.user.language
                // The loaded entity is changed in place, so its other fields are saved as they
                // were read.
                saveUserUseCase.build(userWithPortalId)
            }
        }

    }
}
