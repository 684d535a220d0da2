/*
 * Holds an action code with student ids; only studentName is mutable.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class ActionEntity(
    val action: Int,
    val studentId: String?,
    var studentName: String? = null,
    val senderId: String? = ""
)
