/*
 * Derives a drawing-to-screen ratio and scales integer sizes by it.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.mapper

import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingSize

internal fun DrawingSize.getScreenPercentage(
    screenWidth: Int,
    screenHeight: Int
): Float {
    val widthPercentage = (drawingWidth.toFloat().div(screenWidth))
    val heightPercentage = (drawingHeight.toFloat().div(screenHeight))
    // Returns the smaller ratio: 200x300 on 1000x1000 gives 0.2 and 0.3, so 0.2.
    return when {
        widthPercentage < heightPercentage -> {
            widthPercentage
        }
        else -> heightPercentage
    }
}

/**
 * toInt truncates: 0.2 times 1234 is 246.8, giving 246.
 */
internal fun Int.getSize(percentage : Float): Int = (percentage * this).toInt()
