// Stand-in for the maker's drawingengine library: one point of a drawn path, in the engine's
// view pixels.
package com.cysalor.drawingengine.data.model

data class PointDraw(
    val x: Float,
    val y: Float
)
