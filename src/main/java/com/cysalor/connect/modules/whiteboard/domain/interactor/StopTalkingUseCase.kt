/*
 * Leaves the microphone through SecondaryCallRouter.leaveMic and logs with Timber on subscription,
 * failure and completion. The hooks only observe the Completable, so a failure from leaveMic is
 * still passed on to the caller.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter

import io.reactivex.Completable

import javax.inject.Inject

import timber.log.Timber

class StopTalkingUseCase @Inject constructor(
    private val secondaryCallRouter: SecondaryCallRouter
) : CompletableUseCase<Unit>() {
    override fun build(params: Unit): Completable {
        return secondaryCallRouter.leaveMic()
            .doOnSubscribe { Timber.d("stopping") }
            .doOnError { error -> Timber.e(error, "stopping failed") }
            .doOnComplete { Timber.d("stopped successfully") }
    }


}
