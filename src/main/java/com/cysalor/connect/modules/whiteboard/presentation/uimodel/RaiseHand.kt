/*
 * Models a raise-hand event as an Intents subtype with optional identity fields.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

/**
 * Only isSuccess has to be passed; userId overrides the Intents property.
 */
data class RaiseHand(override var userId: String? = null,
                     val studentName: String? = null,
                     var studentId: String? = null,
                     val senderId: String? = null,
                     val isSuccess: Boolean
) : Intents()
