/*
 * Names the states a call can reach, covering connection, rejoin failures and ending.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.enums

enum class CallStatusEntity {
    Initializing,
    Connected,
    DisConnected,
    RejoinFailed,
    RejoinTimeout,
    AccountJoinedWithOtherDevice,
    Ended,
    EducatorOffline,
    EducatorTerminated
}
