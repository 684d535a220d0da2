/*
 * Gives each educator status an integer code. UNKNOWN uses -1, outside the 0 to 2 range.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

enum class EducatorStatus(val value: Int) {
    ONLINE(0),
    UNREACHABLE(1),
    OFFLINE(2),
    UNKNOWN(-1)
}
