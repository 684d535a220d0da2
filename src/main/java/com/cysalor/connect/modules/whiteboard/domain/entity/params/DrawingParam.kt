/*
 * Carries a drawing's last clear ID together with its height and width.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.params

data class DrawingParam(
    val lastClearId: Int,
    val height: Int,
    val width: Int
)
