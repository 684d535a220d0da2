/*
 * ViewState subtype for a reset, recording whether it came from an educator, with an optional
 * studentId.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class ResetState(val isFromEducator: Boolean, val studentId: String? = null) : ViewState()
