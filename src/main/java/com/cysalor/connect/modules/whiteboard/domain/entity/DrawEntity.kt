/*
 * Base type for whiteboard actions. Each subclass supplies an id and the DrawActionType that
 * identifies its kind.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType

abstract class DrawEntity {
    abstract val actionType: DrawActionType
    abstract val id: Int
}
