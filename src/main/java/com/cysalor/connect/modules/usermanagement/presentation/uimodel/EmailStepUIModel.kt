package com.cysalor.connect.modules.usermanagement.presentation.uimodel

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What the email step shows: the loading state and the error message with its text colour and
 * background (payment messages look different from input errors).
 */
data class EmailStepUIModel(
    val showLoading: Boolean,
    @StringRes val error: Int?,
    @ColorRes val errorTextColor: Int,
    @DrawableRes val errorBackgroundDrawable: Int
)
