/*
 * Callbacks for a sign-in password step: interaction lock, payment error, success and cancel.
 */
package com.cysalor.connect.modules.usermanagement.presentation.view

interface SignInPasswordListener {
    fun disableInteraction(disable: Boolean)
    fun onPaymentError(isDeactivated: Boolean)
    fun onValidPassword()
    fun onCancel()
}
