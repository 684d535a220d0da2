/*
 * Intents value shaped like Terminated: optional ids, name and sender id, plus a required
 * isSuccess flag.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class UnMute(
    override var userId: String? = null,
    val studentName: String? = null,
    var studentId: String? = null,
    val senderId: String? = null,
    val isSuccess: Boolean
) : Intents()
