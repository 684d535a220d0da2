package com.cysalor.connect.modules.usermanagement.presentation.view

/**
 * Callbacks from the email step of the sign-in flow.
 */
interface SignInEmailListener {
    /** The entered email belongs to an existing student. */
    fun onExistingStudent(email: String, userId: String, portalId: String)

    /** The entered email belongs to a student who has no password yet. */
    fun onNewStudent(email: String, userId: String, portalId: String)

    /** Toggles the overlay that blocks user input. */
    fun disableInteraction(disable: Boolean)
}
