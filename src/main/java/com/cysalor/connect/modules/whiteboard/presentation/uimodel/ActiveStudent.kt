/*
 * Mirrors Active's fields, but as a separate data class it never equals an Active.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class ActiveStudent(
    override var userId: String? = null,
    val studentName: String? = null,
    var studentId: String? = null,
    val senderId: String? = null,
    val isSuccess: Boolean
) : Intents()
