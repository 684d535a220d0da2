/*
 * Display-ready session row: the strings are final text, and the three annotated Int fields are
 * resource IDs resolved at display time. studentsCount stays null unless a caller sets it, since
 * toUIModel does not.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SessionUIModel(
    val id:String,
    val title:String,
    val instructorName:String,
    val statusNameLocalized:String,
    @ColorRes
    val statusColor:Int,
    @DrawableRes
    val statusBg:Int,
    @StringRes
    val positiveActionText:Int? = null,//>>> Empty for Scheduled status

    val subject:String,
    val studentsCount:String?=null,
    val duration:String,
    val startingDate:String
)
