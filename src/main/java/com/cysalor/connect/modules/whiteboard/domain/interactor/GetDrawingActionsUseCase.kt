/*
 * Streams drawing actions for the given drawing size straight from the drawing repository. The
 * size is passed through unchanged, and each emitted item is one drawing action.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.DrawEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingSize
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository
import io.reactivex.Flowable
import javax.inject.Inject

@WhiteboardScope
class GetDrawingActionsUseCase @Inject constructor(
    private val drawingRepository: DrawingRepository
) : FlowableUseCase<DrawingSize, DrawEntity>() {

    /**
     * Each build call returns a fresh repository stream, so nothing is shared between subscribers
     * here.
     */
    override fun build(params: DrawingSize): Flowable<DrawEntity> {
        return drawingRepository.getDrawingAction(params)
    }
}
