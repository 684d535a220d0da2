/*
 * Whiteboard action that adds an image, serialized by Gson under short keys, with actionType
 * defaulting to the ADD_IMAGE code.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.google.gson.annotations.SerializedName
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType

data class AddImageModel(
    override val id: Int,
    @SerializedName("a") override val actionType: Int = DrawActionType.ADD_IMAGE.type,
    @SerializedName("i") val imageModel: ImageModel
) : DrawModel()
