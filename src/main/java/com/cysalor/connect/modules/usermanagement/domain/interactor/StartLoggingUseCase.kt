package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import com.cysalor.nagwalogger.CysalorLogger

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Opens a new logging session for the signed-in user, so the log lines from now on carry the
 * user's id. Completes without a new session when nobody is signed in.
 */
class StartLoggingUseCase @Inject constructor(private val userRepository: UserRepository) :
    CompletableUseCase<Unit>() {

    override fun build(params: Unit): Completable =
        userRepository.getUser()
            .flatMapCompletable { userWithPortalId ->
                Completable.fromAction { CysalorLogger.openSession(userWithPortalId.user.userId) }
            }
}
