// Stand-in for the maker's drawingengine library: one path to draw — its colour (ARGB int),
// stroke width and points in view pixels; typeOfDrawing set means the path erases instead.
package com.cysalor.drawingengine.presentation.uimodel

import com.cysalor.drawingengine.data.model.PointDraw
import com.cysalor.drawingengine.data.model.enums.EraserType

data class PathPlayAction(
    val id: Int,
    val color: Int,
    val strokeWidth: Float,
    val points: MutableList<PointDraw>,
    val typeOfDrawing: EraserType?
)
