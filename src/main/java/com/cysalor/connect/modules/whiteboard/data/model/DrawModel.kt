/*
 * Common base for whiteboard actions: every subclass supplies an id and an integer action type.
 */
package com.cysalor.connect.modules.whiteboard.data.model

abstract class DrawModel {
    abstract val id: Int
    abstract val actionType: Int
}
