/*
 * Models a reset as an Intents subtype with the same fields as RaiseHand.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

/**
 * Every field except isSuccess defaults to null, so callers can pass just that flag.
 */
data class Reset(override  var userId: String? = null,
                 val studentName: String? = null,
                 var studentId: String? = null,
                 val senderId: String? = null,
                 val isSuccess: Boolean
                 ) : Intents()
