/*
 * ViewState subtype pairing an icon resource id with an optional student id and name.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

import androidx.annotation.IntegerRes

data class StudentMuteOrUnMuteState(@IntegerRes val iconResId: Int, val studentId: String?, val studentName: String?) : ViewState()
