/*
 * Acquires the microphone through SecondaryCallRouter.acquireMic and logs with Timber on
 * subscription, failure and completion. The logging hooks do not change the result, so any error
 * from the router still reaches the subscriber.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter

import io.reactivex.Completable

import javax.inject.Inject

import timber.log.Timber

class StartTalkingUseCase @Inject constructor(
    private val callRouter: SecondaryCallRouter
) : CompletableUseCase<Unit>() {
    override fun build(params: Unit): Completable {
        return callRouter.acquireMic()
            .doOnSubscribe { Timber.d("connection initiated") }
            .doOnError { e -> Timber.e(e, "connection failed") }
            .doOnComplete { Timber.d("connected successfully") }
    }
}
