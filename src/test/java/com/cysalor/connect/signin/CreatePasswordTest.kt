/*
 * Takes a new student through the email step to the create-password step with billing paid, then
 * fills both fields and submits. Each test then checks the error shown or the screen opened.
 * Billing can be switched between reaching the step and submitting, which shows the check is made
 * again at creation.
 */
package com.cysalor.connect.signin

import android.app.Activity
import android.widget.TextView
import com.cysalor.connect.R
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.usermanagement.presentation.view.CreatePasswordFragment
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInEmailStepFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 4: a new student creates a password. */
class CreatePasswordTest : SignInSupport() {

    /**
     * Returns the sign-in activity after the click, so each test can wait for an error, a step or
     * the next activity.
     */
    private fun create(password: String, confirm: String, paidAtCreation: Boolean = true): Activity {
        server.paid = true
        return submitEmail("new.student@connect.example").apply {
            waitForStep(CreatePasswordFragment::class.java)
            // Changed only after the step is reached, so the email check always sees paid and only
            // the creation sees this value.
            server.paid = paidAtCreation
            type(R.id.setPasswordEt, password)
            type(R.id.confirmPasswordEt, confirm)
            click(R.id.resetPasswordBtn)
        }
    }

    @Test
    fun notMatching() = create("abcdef", "abcdeg").waitForError(R.string.msgPasswordsNotMatched)

    /**
     * Five characters is refused as not well formatted, even when both fields match.
     */
    @Test
    fun short() = create("abc12", "abc12").waitForError(R.string.msgNotWellFormattedPassword)

    /** An empty field is reported before the two are compared. */
    @Test
    fun emptyConfirmation() = create("abcdef", " ").waitForError(R.string.msgMissingRequiredFields)

    @Test
    fun rightPasswordOpensTheMainScreen() {
        // next waits for the sign-in activity to start another one and builds it.
        val main = next(create("newpass1", "newpass1"))
        assertTrue(main is MainActivity)
        val name = main.findViewById<TextView>(R.id.userNameTv)
        waitFor("the user's first name") { name.text.toString() == "Omar" }
    }

    /** Billing turning unpaid before the password is set sends the user back to the email step. */
    @Test
    fun unpaidAtCreationReturnsToTheEmailStep() {
        val signIn = create("newpass1", "newpass1", paidAtCreation = false)
        signIn.waitForStep(SignInEmailStepFragment::class.java)
        signIn.waitForError(R.string.msgBlockedUser)
    }
}
