package com.cysalor.connect.modules.whiteboard.domain.entity.params

/**
 * A board size in pixels: the local drawing view's, or the educator's board.
 */
data class DrawingSize(
    val drawingWidth: Int,
    val drawingHeight: Int
)
