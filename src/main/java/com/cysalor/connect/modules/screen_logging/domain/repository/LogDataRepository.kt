/*
 * Sends one screen or action log line; the Single emits Unit when it succeeds.
 */
package com.cysalor.connect.modules.screen_logging.domain.repository

import com.cysalor.connect.modules.screen_logging.domain.entity.LoggingParam
import io.reactivex.Single

interface LogDataRepository {

    fun logData(param: LoggingParam): Single<Unit>
}
