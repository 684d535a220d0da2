/*
 * Intent to lower a hand, carrying only an optional userId.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class HandLowering(override var userId: String? = null) : Intents()
