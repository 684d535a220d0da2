/*
 * Holds an educator's active flag and an optional message resource ID, as a ViewState.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

/**
 * msgResId falls back to -1 when no message is given.
 */
data class EducatorActivationState(
    val isActive: Boolean,
    val msgResId: Int = -1
) : ViewState()
