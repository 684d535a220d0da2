/*
 * Streams drawing updates for the given params, starting from the last clear. The last clear id is
 * looked up first and only then passed to observeOnDrawing, so nothing is observed until that
 * lookup succeeds, and a lookup error ends the stream.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.domain.entity.DrawEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository
import io.reactivex.Flowable
import javax.inject.Inject

class ObserveOnDrawingUseCase @Inject constructor(private val drawingRepository: DrawingRepository) :
    FlowableUseCase<String, DrawEntity>() {
    override fun build(params: String): Flowable<DrawEntity> {
        return drawingRepository.getLastClearId(params).flatMapPublisher {
            drawingRepository.observeOnDrawing(params, it)
        }
    }
}
