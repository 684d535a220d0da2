package com.cysalor.connect.signin

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.cysalor.connect.R
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInEmailStepFragment
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInPasswordStepFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 3: signing in with the password, and the rules the sign-in rests on. */
class PasswordStepTest : SignInSupport() {

    private fun signIn(password: String, paidAtSignIn: Boolean = true): Activity {
        server.paid = true
        return submitEmail("student@connect.example").apply {
            waitForStep(SignInPasswordStepFragment::class.java)
            server.paid = paidAtSignIn
            type(R.id.signInPasswordEt, password)
            click(R.id.signInBtn)
        }
    }

    @Test
    fun emptyPassword() = signIn("").waitForError(R.string.msgMissingRequiredFields)

    @Test
    fun wrongPassword() = signIn("secret13").waitForError(R.string.msgIncorrectPassword)

    @Test
    fun rightPasswordOpensTheMainScreen() {
        val main = next(signIn("secret12"))
        assertTrue(main is MainActivity)
        val name = main.findViewById<TextView>(R.id.userNameTv)
        waitFor("the user's first name") { name.text.toString() == "Sara" }
    }

    /** Under six characters is refused before billing is asked (billing now says unpaid). */
    @Test
    fun shortPasswordIsRefusedBeforeTheBillingCheck() =
        signIn("secre", paidAtSignIn = false).waitForError(R.string.msgIncorrectPassword)

    /** Billing turning unpaid between the steps sends the user back to the email step's message. */
    @Test
    fun unpaidAtSignInReturnsToTheEmailStep() {
        val signIn = signIn("secret12", paidAtSignIn = false)
        signIn.waitForStep(SignInEmailStepFragment::class.java)
        signIn.waitForError(R.string.msgBlockedUser)
    }

    /** Back from the password step returns to the email step, with the back button gone again. */
    @Test
    fun backReturnsToTheEmailStep() {
        server.paid = true
        val signIn = submitEmail("student@connect.example")
        signIn.waitForStep(SignInPasswordStepFragment::class.java)
        assertTrue(signIn.findViewById<View>(R.id.containerBtnBack).isShown)
        signIn.onBackPressed()
        signIn.waitForStep(SignInEmailStepFragment::class.java)
        waitFor("the allowed-users note") { signIn.findViewById<View>(R.id.txtAllowedUsersNote).isShown }
        assertFalse(signIn.findViewById<View>(R.id.containerBtnBack).isShown)
    }
}
