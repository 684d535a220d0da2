/*
 * Holds a hand's view state: an icon, optional message and error resource IDs, the user and a
 * HandStats value.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

/**
 * Only iconResId is required; every other field defaults to null.
 */
data class HandState(
    val iconResId: Int,
    val msgId: Int? = null,
    val userId: String? = null,
    val errorMsgId: Int? = null,
    val state: HandStats? = null
) : ViewState()
