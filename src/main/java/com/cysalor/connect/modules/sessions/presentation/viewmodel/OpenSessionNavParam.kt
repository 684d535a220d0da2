/*
 * Bundles a session's ID, title, educator, provider and student count as a Parcelable, with
 * @Parcelize generating the parcel code so it can travel in a Bundle.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OpenSessionNavParam(
    val sessionID: String,
    val sessionTitle: String,
    val educatorName: String,
    val educatorId:String,
    val provider: String,
    val studentsCount:Int,
    val studentsCountUnit:String
) : Parcelable
