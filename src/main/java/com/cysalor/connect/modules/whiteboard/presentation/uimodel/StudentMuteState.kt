/*
 * ViewState that carries only a nullable student id.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class StudentMuteState(val studentId: String?) : ViewState()
