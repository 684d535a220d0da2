/*
 * Describes a clear-all whiteboard action. Because actionType defaults to CLEAR_ALL, callers only
 * pass the id.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType

data class ClearAllEntity(
    override val id: Int,
    override val actionType: DrawActionType = DrawActionType.CLEAR_ALL,
) : DrawEntity()
