/*
 * Pairs an action with a flag telling whether it succeeded.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class CallActionWithErrorEntity(
    val actionEntity: ActionEntity,
    val isSuccess: Boolean
)
