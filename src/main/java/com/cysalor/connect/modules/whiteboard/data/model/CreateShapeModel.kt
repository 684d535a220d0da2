/*
 * Whiteboard create-shape action made of a string color, PointModel points, an integer stroke
 * width and a drawing type. Gson serializes these under one-letter keys, and actionType defaults
 * to CREATE_SHAPE.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.google.gson.annotations.SerializedName
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType

data class CreateShapeModel(
    override val id: Int,
    @SerializedName("a") override val actionType: Int = DrawActionType.CREATE_SHAPE.type,
    @SerializedName("c") val color: String,
    @SerializedName("p") val points: List<PointModel>,
    @SerializedName("s") val strokeWidth: Int,
    @SerializedName("t") val typeOfDrawing: Int
) : DrawModel()
