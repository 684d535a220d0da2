package com.cysalor.connect.base.presentation.viewmodel

import androidx.annotation.StringRes

import com.cysalor.connect.R
import com.cysalor.connect.core.domian.NotDeliveredRequest
import com.cysalor.networkmanager.domain.excepation.NAException

import java.io.IOException

/**
 * The message shown for an error no screen handles itself: a request that never reached the
 * server (mapped NotDeliveredRequest, a network NAException or an I/O failure) gets the
 * connection message, anything else the generic one.
 */
@StringRes
fun Throwable.getDefaultErrorMessages(): Int = when {
    this is NotDeliveredRequest -> R.string.msgConnectionError
    this is NAException && kind == NAException.Kind.NETWORK -> R.string.msgConnectionError
    this is IOException -> R.string.msgConnectionError
    else -> R.string.msgSomethingWentWrong
}
