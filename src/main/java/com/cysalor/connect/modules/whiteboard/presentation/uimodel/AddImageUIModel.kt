/*
 * Describes placing a bitmap at an x and y position as a DrawEntity, carrying the id and action
 * type that DrawEntity requires.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

import android.graphics.Bitmap
import com.cysalor.connect.modules.whiteboard.domain.entity.DrawEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType

data class AddImageUIModel(
    override val id: Int,
    val xPos: Float,
    val yPos: Float,
    val image: Bitmap,
    override val actionType: DrawActionType
) : DrawEntity()
