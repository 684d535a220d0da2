package com.cysalor.connect.modules.whiteboard.domain.entity.params

internal data class DrawingParam(
    val lastClearId: Int,
    val height: Int,
    val width: Int
)
