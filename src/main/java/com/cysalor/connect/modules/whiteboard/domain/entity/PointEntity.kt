/*
 * One position as float x and y values, as stored in CreateShapeEntity.points.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class PointEntity(
    val xPosition: Float,
    val yPosition: Float,
)
