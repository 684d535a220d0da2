/*
 * Intent marking a user inactive, with the same fields as EndSession and Mute.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class InActive(
    override var userId: String? = null,
    val studentName: String? = null,
    var studentId :String? = null,
    val senderId :String? = null,
    val isSuccess :Boolean
) : Intents()
