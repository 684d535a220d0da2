package com.cysalor.connect.modules.whiteboard.domain.entity.enums

/**
 * type is the code a shape carries under the "t" key; an eraser stroke clears what it covers.
 */
enum class DrawingType(val type: Int) {
    ERASER(2)
}
