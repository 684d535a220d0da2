/*
 * One chat message; isSameLastSender and hasSeparator are mutable and default to false.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class ChatMessageEntity(
    val studentName: String,
    val studentId: String,
    val text: String,
    val date: Long,
    var isSameLastSender: Boolean = false,
    var hasSeparator: Boolean = false
)
