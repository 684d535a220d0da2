/*
 * Covers signing out from the main screen's user menu and the push token's registration with the
 * replacement server. Each main-screen case marks the student as paid, signs in, starts
 * MainActivity and waits for the student's name, which shows once the token is registered.
 * Sign-out then taps the name, the menu's sign-out button and the confirm dialog, and expects
 * SignInActivity with the saved user cleared. The failure cases store a token the server refuses,
 * and sign-out or the name must still go ahead. The last case builds SignInUseCase by hand to
 * check registration at sign-in.
 */
package com.cysalor.connect.main

import android.view.View
import androidx.fragment.app.Fragment
import com.cysalor.cloudmessaging.data.repository.CMRepositoryImpl
import com.cysalor.cloudmessaging.data.source.CMLocalDS
import com.cysalor.cloudmessaging.data.source.CMRemoteDS
import com.cysalor.cloudmessaging.data.source.CMTokenRegistration
import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase
import com.cysalor.connect.R
import com.cysalor.connect.core.di.AppModule
import com.cysalor.connect.modules.payment.data.PaymentRemoteDS
import com.cysalor.connect.modules.payment.data.PaymentRepositoryImpl
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase
import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS
import com.cysalor.connect.modules.usermanagement.domain.entity.param.SignInParam
import com.cysalor.connect.modules.usermanagement.domain.interactor.SaveUserUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignInUseCase
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.main.presentation.view.popup.UserMenuBottomDialog
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import com.cysalor.connect.modules.whiteboard.presentation.view.ConfirmSignOutDialog
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 7: signing out from the user menu; the push token's registration and unregistration. */
@RunWith(RobolectricTestRunner::class)
class SignOutTest : MainScreenTestBase() {

    @Test
    fun signingOutFromTheUserMenuClearsTheUserAndUnregistersThePushToken() {
        val main = mainScreenWithRegisteredToken()
        signOutThroughTheMenu(main)
        // A full sign-out clears the saved user and removes the device token from the server.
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
        // The refused unregistration leaves the one registration made at startup, yet the user is
        // still cleared.
        assertEquals(1, server.registeredTokens.size)
    }

    @Test
    fun aConfirmationRestoredAfterRecreationStillSignsOut() {
        server.paid = true
        signIn()
        val controller = startMain()
        waitUntil("the student's name") { screenTexts(controller.get()).contains("Sara") }
        tap(controller.get().findViewById(R.id.userNameTv))
        // The menu is found by its simple class name, the confirm dialog by its fully qualified
        // name.
        tap(fragment(controller.get(), UserMenuBottomDialog::class.java.simpleName).requireView().findViewById(R.id.btnSignout))
        // Waits until the confirm dialog is resumed before recreating, so the dialog tapped below
        // is the restored one.
        fragment(controller.get(), ConfirmSignOutDialog::class.java.name)
        // After recreate, controller.get() returns the new activity instance, whose fragment
        // manager holds the restored dialog.
        controller.recreate()
        val main = controller.get()
        tap(fragment(main, ConfirmSignOutDialog::class.java.name).requireView().findViewById(R.id.signOutDialogTV))
        started(main, SignInActivity::class.java)
        assertNull(userCache.user)
    }

    @Test
    fun aFailedPushRegistrationStillShowsTheName() {
        server.paid = true
        signIn()
        // The server no longer knows the student's sign-in token: it refuses the registration.
        TokenSharedPreference(app, Gson()).saveToken("expired")
        val main = startMain().get()
        waitUntil("the student's name") { screenTexts(main).contains("Sara") }
        // The name shows even though the registration was refused, and the server holds no token.
        assertTrue(server.registeredTokens.isEmpty())
    }

    @Test
    fun signingInRegistersThePushToken() {
        server.paid = true
        val gson = Gson()
        // Built by hand so the sign-in path runs without starting any screen.
        val preferences = AppModule.provideSharedPreference(app)
        val network = NANetwork(RetrofitNetwork(TokenSharedPreference(app, gson)), gson)
        val users = AuthenticationRepositoryImpl(UserLocalDS(userCache, gson), UserRemoteDS(network, NAAuthNetwork("users"), gson))
        val tokens = CMRepositoryImpl(CMRemoteDS(), CMTokenRegistration(network, NAAuthNetwork("push"), gson), CMLocalDS(preferences, gson), preferences, gson)
        val signIn = SignInUseCase(
            users, SaveUserUseCase(users), PaymentStateUseCase(PaymentRepositoryImpl(PaymentRemoteDS(network, NAAuthNetwork("billing")))),
            RegisterCMTokenUseCase(tokens)
        )
        // verifyUser supplies the user and portal ids that SignInParam needs alongside the email
        // and password.
        val verified = users.verifyUser("student@connect.example").blockingGet()
        signIn.build(SignInParam("student@connect.example", "secret12", verified.userId, verified.portalId)).blockingGet()
        // Exactly one token is registered, for the student's id and the app name connect.
        assertEquals(listOf("1001" to "connect"), server.registeredTokens.map { it.userId to it.appName })
    }

    private fun mainScreenWithRegisteredToken(): MainActivity {
        server.paid = true
        signIn()
        val main = startMain().get()
        // The name shows once the device's push token is registered for the student.
        waitUntil("the student's name") { screenTexts(main).contains("Sara") }
        // Checked after the name shows, so the registration already exists before a test goes on.
        assertEquals(listOf("1001" to "connect"), server.registeredTokens.map { it.userId to it.appName })
        return main
    }

    private fun signOutThroughTheMenu(main: MainActivity) {
        tap(main.findViewById(R.id.userNameTv))
        // Tapping the name shows the menu, and fragment() polls until the menu is resumed.
        val menu = fragment(main, UserMenuBottomDialog::class.java.simpleName)
        assertTrue(texts(menu.requireView()).contains("Sara Adel"))
        tap(menu.requireView().findViewById<View>(R.id.btnSignout))
        tap(fragment(main, ConfirmSignOutDialog::class.java.name).requireView().findViewById(R.id.signOutDialogTV))
        val intent = started(main, SignInActivity::class.java)
        // The default here is true, so a missing extra fails the assert; sign-out must pass false.
        assertFalse(intent.getBooleanExtra(SignInActivity.SHOW_PAYMENT_MSG, true))
        // The main screen finishes itself once it has started sign-in.
        assertTrue(main.isFinishing)
    }

    private fun fragment(main: MainActivity, tag: String): Fragment {
        var found: Fragment? = null
        waitUntil("the dialog $tag") {
            // A fragment that is found but not yet resumed is skipped, so requireView and the taps
            // that follow have a view to use.
            found = main.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isResumed }
            found != null
        }
        return found!!
    }
}
