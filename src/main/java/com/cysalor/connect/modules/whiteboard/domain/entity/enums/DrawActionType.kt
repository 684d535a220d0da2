package com.cysalor.connect.modules.whiteboard.domain.entity.enums

/**
 * type is the code the educator's board writes under the "a" key of every drawing action.
 */
enum class DrawActionType(val type: Int) {
    CREATE_SHAPE(1),
    CLEAR_ALL(2),
    ADD_IMAGE(3)
}
