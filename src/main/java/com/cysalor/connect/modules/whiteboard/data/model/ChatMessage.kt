package com.cysalor.connect.modules.whiteboard.data.model

/**
 * The JSON body of one chat-channel message: the sender's display name and the text.
 */
data class ChatMessage(
    val userName: String,
    val message: String
)
