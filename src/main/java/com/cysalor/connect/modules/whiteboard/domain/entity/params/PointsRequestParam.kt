/*
 * Request parameters for points: lastID defaults to 0, while educator size and drawing are
 * optional.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.params

data class PointsRequestParam(
    val sessionID: String,
    val lastID: Int = 0,
    val drawingSize: DrawingSize,
    val educatorDrawingSize: DrawingSize? = null,
    val drawing : DrawingParam? = null
)
