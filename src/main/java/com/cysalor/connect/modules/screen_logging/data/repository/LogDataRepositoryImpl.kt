/*
 * Maps a domain LoggingParam onto the request body and hands it to LoggingDS, which sends it.
 */
package com.cysalor.connect.modules.screen_logging.data.repository

import com.cysalor.connect.modules.screen_logging.data.model.LoggingRequestData
import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS
import com.cysalor.connect.modules.screen_logging.domain.entity.LoggingParam
import com.cysalor.connect.modules.screen_logging.domain.repository.LogDataRepository
import io.reactivex.Single

class LogDataRepositoryImpl(private val loggingDS: LoggingDS) : LogDataRepository {

    /**
     * Only the five screen and action fields are copied. The user, app and device fields stay null
     * here, so the body is incomplete until LoggingDS fills them.
     */
    override fun logData(param: LoggingParam): Single<Unit> =
        loggingDS.logData(
            LoggingRequestData(
                controllerName = param.controllerName,
                screenName = param.screenName,
                actionName = param.actionName,
                itemType = param.itemType,
                itemId = param.itemId
            )
        )
}
