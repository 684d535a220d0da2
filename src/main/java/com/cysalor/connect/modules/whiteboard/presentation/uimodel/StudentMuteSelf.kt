/*
 * Intents value holding a nullable user id, student name and mutable student id.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class StudentMuteSelf(
    override var userId: String? = null,
    val studentName: String? = null,
    var studentId: String? = null
) : Intents()
