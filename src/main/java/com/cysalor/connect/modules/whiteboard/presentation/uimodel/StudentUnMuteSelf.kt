/*
 * Same fields as StudentMuteSelf, but a distinct Intents type, so type checks and equality tell
 * the two apart.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class StudentUnMuteSelf(
    override var userId: String? = null,
    val studentName: String? = null,
    var studentId: String? = null
) : Intents()
