/*
 * Carries what the sessions screen renders: the rows, flags for the loading, refresh, empty and
 * data views, the preparation dialog with its percentage, and error string resources.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel

data class SessionsListUIModel(
    val list: List<SessionUIModel>,
    val resetData: Boolean,
    val showRefreshing: Boolean,
    val showData: Boolean,
    val showLoading: Boolean,
    val showEmptyView: Boolean,
    val showSessionPreparationLoading: Boolean = false,
    val hideSessionPreparationLoading: Boolean = false,
    val preparationPercentage: Int = 0,
    val nonInterruptedErrorMessage: Int? = null,
    val screenErrorMessage: Int? = null
)
