package com.cysalor.connect.modules.sessions.presentation.viewmodel

/**
 * An action running on one session: actionType ACTION_START while it is being prepared and
 * joined, progress is the attachment preparation percentage, error the failure that ended it.
 */
data class SessionAction(
    val sessionID: String,
    val actionType: Int,
    val progress: Int = 0,
    val error: Throwable? = null
)
