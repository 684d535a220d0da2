package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.Completable
import timber.log.Timber
import javax.inject.Inject

class RequestTalkingUseCase @Inject constructor(private val secondaryCallRouter: SecondaryCallRouter) :
    CompletableUseCase<Unit>() {

    /**
     * Errors are logged to CysalorLogger and Timber, then still passed on. RaiseHandUseCase depends
     * on this to skip its action when the mic request fails.
     */
    override fun build(params: Unit): Completable =
        secondaryCallRouter.requestMic().doOnSubscribe {
            Timber.d("connection initiated")
        }.doOnError { e ->
            CysalorLogger.error(LogSource.WHITEBOARD, "RequestTalkingUseCase Error", e)
            Timber.e(e, "connection failed")

        }.doOnComplete {
            CysalorLogger.debug(LogSource.WHITEBOARD, "RequestTalkingUseCase Completed")
            Timber.d("connected successfully")
        }
}
