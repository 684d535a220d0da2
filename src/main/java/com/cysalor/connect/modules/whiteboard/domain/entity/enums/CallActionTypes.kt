/*
 * Lists call actions, each tagged with a fixed integer code from 1 to 13 held in value.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.enums

internal enum class CallActionTypes(val value: Int) {
    RAISE_HAND(1),
    UN_MUTE(2),
    MUTE(3),
    END_SESSION(4),
    INACTIVE(5),
    ACTIVE(6),
    TERMINATED(7),
    RESET(8),
    RAISE_HAND_FAILURE(9),
    ACTIVE_STUDENT(10),
    INACTIVE_STUDENT(11),
    MUTE_SELF(12),
    UN_MUTE_SELF(13)
}
