/*
 * Whiteboard clear-all action carrying only an id and an actionType that defaults to CLEAR_ALL,
 * serialized under key a.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.google.gson.annotations.SerializedName
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType

data class ClearAllModel(
    override val id: Int,
    @SerializedName("a") override val actionType: Int = DrawActionType.CLEAR_ALL.type
) : DrawModel()
