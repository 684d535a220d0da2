package com.cysalor.connect.modules.log.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.log.domain.repository.LogsRepository
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Uploads the logger's finished files for the signed-in user; with nobody signed in nothing is
 * sent.
 */
class UploadLogsUseCase @Inject constructor(
    private val logsRepository: LogsRepository,
    private val getUserUseCase: GetUserUseCase
) : CompletableUseCase<Unit>() {

    override fun build(params: Unit): Completable =
        getUserUseCase.build(Unit).flatMapCompletable { logsRepository.uploadLogs(it.user.userId) }
}
