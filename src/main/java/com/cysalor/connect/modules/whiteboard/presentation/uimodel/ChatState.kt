/*
 * Holds a chat message list along with the student's full name and ID.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class ChatState(
    val list: List<ChatMessageState>,
    val studentFullName: String,
    val studentID : String
)
