/*
 * ViewState pairing an optional student id and student name, both defaulting to null.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class StudentSpeakingState(
    val studentId: String? = null,
    val studentName: String? = null
) : ViewState()
