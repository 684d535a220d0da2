/*
 * Holds the sessions screen state: the loaded rows, load progress flags, a list-level error and
 * the session action being joined.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel

data class SessionsListUIState(
    val list: List<SessionUIState>,
    val dataReplaced: Boolean,
    val isRefreshing: Boolean,
    val initialized: Boolean,
    val error: Throwable? = null,
    val startingSessionID: String? = null,
    val sessionAction: SessionAction? = null,
)
