/*
 * Has the same fields as RaiseHand but is a separate Intents subtype, so the two can be matched
 * apart.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

/**
 * isSuccess has no default and must be passed even for this failure type.
 */
data class RaiseHandFailure(override  var userId: String? = null,
                            val studentName: String? = null,
                            var studentId: String? = null,
                            val senderId: String? = null,
                            val isSuccess: Boolean
) : Intents()
