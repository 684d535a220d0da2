/*
 * Stops the mic through SecondaryCallRouter.leaveMic and logs the start, failure and success with
 * Timber.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter
import io.reactivex.Completable
import timber.log.Timber
import javax.inject.Inject

@WhiteboardScope
class MuteUseCase @Inject constructor(private val secondaryCallRouter: SecondaryCallRouter) :
    CompletableUseCase<Unit>() {
    override fun build(params: Unit): Completable {
        // onErrorComplete turns any leaveMic failure into completion after it is logged, so
        // subscribers always see success and the failure shows only in the log.
        return secondaryCallRouter
            .leaveMic()
            .doOnSubscribe {
                Timber.d("stopping")
            }.doOnError { e ->
                Timber.e(e, "stopping failed")
            }.doOnComplete {
                Timber.d("stopped successfully")
            }.onErrorComplete()
    }
}
