package com.cysalor.connect.main

import android.view.View
import androidx.fragment.app.Fragment
import com.cysalor.connect.R
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.main.presentation.view.popup.UserMenuBottomDialog
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import com.cysalor.connect.modules.whiteboard.presentation.view.ConfirmSignOutDialog
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 7: signing out from the user menu; the push token's registration around it. */
@RunWith(RobolectricTestRunner::class)
class SignOutTest : MainScreenTestBase() {

    @Test
    fun signingOutFromTheUserMenuClearsTheUserAndUnregistersThePushToken() {
        val main = mainScreenWithRegisteredToken()
        signOutThroughTheMenu(main)
        assertNull(userCache.user)
        assertTrue(server.registeredTokens.isEmpty())
    }

    @Test
    fun aFailedUnregistrationStillSignsOut() {
        val main = mainScreenWithRegisteredToken()
        // The server no longer knows the student's sign-in token: it refuses the unregistration.
        TokenSharedPreference(app, Gson()).saveToken("expired")
        signOutThroughTheMenu(main)
        assertNull(userCache.user)
        assertEquals(1, server.registeredTokens.size)
    }

    private fun mainScreenWithRegisteredToken(): MainActivity {
        server.paid = true
        signIn()
        val main = startMain().get()
        // The name shows once the device's push token is registered for the student.
        waitUntil("the student's name") { screenTexts(main).contains("Sara") }
        assertEquals(listOf("1001" to "connect"), server.registeredTokens.map { it.userId to it.appName })
        return main
    }

    private fun signOutThroughTheMenu(main: MainActivity) {
        tap(main.findViewById(R.id.userNameTv))
        val menu = fragment(main, UserMenuBottomDialog::class.java.simpleName)
        assertTrue(texts(menu.requireView()).contains("Sara Adel"))
        tap(menu.requireView().findViewById<View>(R.id.btnSignout))
        tap(fragment(main, ConfirmSignOutDialog::class.java.name).requireView().findViewById(R.id.signOutDialogTV))
        val intent = started(main, SignInActivity::class.java)
        assertFalse(intent.getBooleanExtra(SignInActivity.SHOW_PAYMENT_MSG, true))
        assertTrue(main.isFinishing)
    }

    private fun fragment(main: MainActivity, tag: String): Fragment {
        var found: Fragment? = null
        waitUntil("the dialog $tag") {
            found = main.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isResumed }
            found != null
        }
        return found!!
    }
}
