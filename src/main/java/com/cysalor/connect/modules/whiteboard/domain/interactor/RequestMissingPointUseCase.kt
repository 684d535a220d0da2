/*
 * Asks the drawing repository for the points missed on a drawing and returns its Boolean answer.
 * The request params are copied with the drawing's width and height as educatorDrawingSize and,
 * when needed, with the start id moved forward to the drawing's last clear.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingSize
import com.cysalor.connect.modules.whiteboard.domain.entity.params.PointsRequestParam
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository
import io.reactivex.Single
import javax.inject.Inject

class RequestMissingPointUseCase @Inject constructor(
    private val drawingRepository: DrawingRepository
) : SingleUseCase<PointsRequestParam, Boolean>() {
    override fun build(params: PointsRequestParam): Single<Boolean> {
        // drawing must be set: a null drawing makes !! throw NullPointerException when build is
        // called, before any Single exists, instead of arriving as an error signal.
        val drawing = params.drawing!!
        // Points from before the last clear are never requested: with lastID 10 and lastClearId
        // 15, the request starts at 15. Both branches attach the drawing's size as the educator's.
        return if (drawing.lastClearId > params.lastID) {
            drawingRepository.requestMissedPoints(
                params.copy(
                    lastID = drawing.lastClearId, educatorDrawingSize = DrawingSize(
                        drawing.width, drawing.height
                    )
                )
            )
        } else {
            // Here lastID is at or after the last clear, for example lastID 20 with lastClearId
            // 15, so it is kept and only the size is added.
            drawingRepository.requestMissedPoints(
                params.copy(
                    educatorDrawingSize = DrawingSize(drawing.width, drawing.height)
                )
            )
        }
    }
}
