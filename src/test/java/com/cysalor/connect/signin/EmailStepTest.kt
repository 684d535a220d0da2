/*
 * Submits one email per test from the launcher's first screen and waits for the step's error text
 * or the next step. A fresh server answers billing as unpaid unless a test sets it, so only the
 * two tests that set paid reach a password step. An unpaid known student is blocked.
 */
package com.cysalor.connect.signin

import android.widget.TextView
import com.cysalor.connect.R
import com.cysalor.connect.modules.usermanagement.presentation.view.CreatePasswordFragment
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInPasswordStepFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 2: the email step's answers to each kind of user. */
class EmailStepTest : SignInSupport() {

    @Test
    fun emptyEmail() = submitEmail("").waitForError(R.string.msgEmptyEmail)

    @Test
    fun unknownEmail() = submitEmail("nobody@connect.example").waitForError(R.string.msgUserNotFound)

    @Test
    fun teacherIsNotAllowed() = submitEmail("teacher@connect.example").waitForError(R.string.msgNotAllowedUser)

    @Test
    fun unpaidStudentIsBlocked() = submitEmail("student@connect.example").waitForError(R.string.msgBlockedUser)

    @Test
    fun newStudentGoesToCreatePassword() {
        server.paid = true
        val signIn = submitEmail("new.student@connect.example")
        signIn.waitForStep(CreatePasswordFragment::class.java)
        // The create-password step shows the email it was given, read from its own view.
        val shown = signIn.step()!!.requireView().findViewById<TextView>(R.id.txtUserEmail)
        assertEquals("new.student@connect.example", shown.text.toString())
    }

    @Test
    fun existingStudentGoesToPassword() {
        server.paid = true
        submitEmail("student@connect.example").waitForStep(SignInPasswordStepFragment::class.java)
    }

    /** A request that gets no answer reaches the user as the connection message. */
    @Test
    fun unreachableServerShowsConnectionError() {
        server.stop()
        server.routeAppHere() // still to its port, where nothing listens now
        // The failed connection is reported on the email step itself as the connection message.
        submitEmail("student@connect.example").waitForError(R.string.msgConnectionError)
    }
}
