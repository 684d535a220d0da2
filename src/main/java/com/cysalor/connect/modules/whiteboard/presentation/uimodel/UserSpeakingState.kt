/*
 * Immutable view state holding an optional user id, optional speaking-label resource and a
 * required icon resource.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class UserSpeakingState(
    val userId: String? = null,
    val userSpeakingLabel: Int? = null,
    val iconResId: Int
) : ViewState()
