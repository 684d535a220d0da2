/*
 * Starts listening to the mic through SecondaryCallRouter and logs subscription, failure and
 * completion with Timber. Unlike MuteUseCase, errors are not swallowed: after being logged, a
 * failure from listenToMic reaches the subscriber.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter
import io.reactivex.Completable
import timber.log.Timber
import javax.inject.Inject

class ListenToStudentChannelUseCase @Inject constructor(private val callRouter: SecondaryCallRouter) :
    CompletableUseCase<Unit>() {
    override fun build(params: Unit): Completable =
        callRouter
            .listenToMic().doOnSubscribe {
                Timber.d("connection initiated")
            }.doOnError { e ->
                Timber.e(e, "connection failed")
            }.doOnComplete {
                Timber.d("connected successfully")
            }
}
