/*
 * Carries one drawn shape as a DrawEntity: its color, stroke width and ordered PointEntity list.
 * typeOfDrawing is a nullable EraserType, and actionType defaults to CREATE_SHAPE.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType
import com.cysalor.drawingengine.data.model.enums.EraserType

data class CreateShapeEntity(
    override val id: Int,
    override val actionType: DrawActionType = DrawActionType.CREATE_SHAPE,
    val color: Int,
    val points: List<PointEntity>,
    val strokeWidth: Float,
    val typeOfDrawing: EraserType?
) : DrawEntity()
