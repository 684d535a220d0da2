/*
 * Pairs a student's name and ids with a success flag as an Intents value.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class Active(
    override var userId: String? = null,
    val studentName: String? = null,
    var studentId: String? = null,
    val senderId: String? = null,
    val isSuccess: Boolean
) : Intents()
