/*
 * Names the three stages of a rejoin attempt: trying, started or terminated.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.enums

enum class RejoinState {
    TRYING_TO_REJOIN,
    CALL_STARTED,
    TERMINATE
}
