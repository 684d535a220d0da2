/*
 * A draw event placing a named image of given size at a position; actionType defaults to
 * ADD_IMAGE.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType

data class AddImageEntity(
    override val id: Int,
    override val actionType: DrawActionType = DrawActionType.ADD_IMAGE,
    val imageWidth: Int,
    val imageHeight: Int,
    val xPos: Float,
    val yPos: Float,
    val imageName: String
) : DrawEntity()
