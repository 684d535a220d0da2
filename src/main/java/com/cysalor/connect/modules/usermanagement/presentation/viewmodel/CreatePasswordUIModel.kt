package com.cysalor.connect.modules.usermanagement.presentation.viewmodel

import androidx.annotation.StringRes

/**
 * Every state is built fresh, so any flag left unset resets to false or null.
 */
data class CreatePasswordUIModel(

    val showLoading: Boolean = false,

    @StringRes val error: Int? = null,

    val showNextPage: Boolean = false,

    val returnToEmailStep: Boolean = false,

    val isDeactivated: Boolean = false
)
