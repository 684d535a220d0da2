/*
 * Intent for ending a session, carrying user, student name and ID, sender and a success flag.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

/**
 * Only isSuccess has no default, so every construction must pass it; userId and studentId are var
 * and can change after creation.
 */
data class EndSession(
    override var userId: String? = null,
    val studentName: String? = null,
    var studentId :String? = null,
    val senderId :String? = null,
    val isSuccess :Boolean
) : Intents()
