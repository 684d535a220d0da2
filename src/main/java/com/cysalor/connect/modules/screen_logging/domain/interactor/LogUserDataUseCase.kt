/*
 * Forwards one LoggingParam to the LogDataRepository and emits the repository's Unit result.
 * Failures reach the subscriber as errors.
 */
package com.cysalor.connect.modules.screen_logging.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.screen_logging.domain.entity.LoggingParam
import com.cysalor.connect.modules.screen_logging.domain.repository.LogDataRepository
import io.reactivex.Single

/**
 * Sends one screen/action log line for the signed-in user.
 */
class LogUserDataUseCase(private val repository: LogDataRepository) :
    SingleUseCase<LoggingParam, Unit>() {

    override fun build(params: LoggingParam): Single<Unit> = repository.logData(params)
}
