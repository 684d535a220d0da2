package com.cysalor.connect.modules.whiteboard.domain.entity.enums

/**
 * status is the messaging service's connection-state code for this user's login. ABORTED means
 * the same account logged in from another device. UNKNOWN stands for any other code.
 */
enum class ConnectionStatus(val status: Int) {
    CONNECTED(3),
    RECONNECTING(4),
    ABORTED(5),
    UNKNOWN(-1)
}
