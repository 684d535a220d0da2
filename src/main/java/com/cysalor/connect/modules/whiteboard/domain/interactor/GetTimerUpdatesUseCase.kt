/*
 * Emits the running session time in milliseconds once a second. It first reads the session's start
 * time, then shifts a one-second ticker by the time already elapsed.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@WhiteboardScope
class GetTimerUpdatesUseCase @Inject constructor(
    private val repository: WhiteboardRepository
): FlowableUseCase<String, Long>() {

    override fun build(params: String): Flowable<Long> {
        return repository.getSessionStartTime(params)
            .flatMapPublisher { sessionStartTime ->
                val elapsedTime = System.currentTimeMillis() - sessionStartTime
                intervalTimer()
                    .map { sessionTime -> sessionTime + elapsedTime }
            }
    }

    /**
     * Emits tick 0 at once and then one tick each second. Tick n becomes n × 1000 ms.
     */
    private fun intervalTimer() = Flowable.interval(0L, 1000, TimeUnit.MILLISECONDS).map { tick -> tick * 1000 }
}
