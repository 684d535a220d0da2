/*
 * Singleton ViewState exposing one string resource id as a static Java field.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

import com.cysalor.connect.R

object TerminateSessionState : ViewState() {
    @JvmField
    val msg = R.string.msg_failed_to_connect_with_teacher
}
