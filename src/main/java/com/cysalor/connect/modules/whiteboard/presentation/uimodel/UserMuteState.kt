/*
 * ViewState with a required drawable resource id and an optional string resource id that defaults
 * to null.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class UserMuteState(@DrawableRes val iconResId: Int, @StringRes val errorMsgId: Int? = null) :
    ViewState()
