/*
 * Intent to mute, carrying user, student name and ID, sender and a success flag.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

/**
 * Fields match EndSession and InActive; isSuccess must always be passed.
 */
data class Mute(
    override var userId: String? = null,
    val studentName: String? = null,
    var studentId :String? = null,
    val senderId :String? = null,
    val isSuccess :Boolean
) : Intents()
