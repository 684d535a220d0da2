/*
 * Launches the manifest's launcher activity and follows it to the first real screen, after seeding
 * storage as the app would find it. No saved user leads to SignInActivity's email step, and so
 * does a saved user that can't be parsed. A saved user plus a token issued by the server leads to
 * MainActivity showing the first name. A remote config asking for a version above the build's
 * shows a dialog that can't be cancelled.
 */
package com.cysalor.connect.signin

import android.widget.TextView
import com.cysalor.connect.R
import com.cysalor.connect.core.di.AppModule
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInEmailStepFragment
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 1 and 15: what the app shows as it starts. */
class AppStartTest : SignInSupport() {

    @Test
    fun withoutUserTheAppOpensTheEmailStep() {
        val first = next(launch())
        assertTrue(first is SignInActivity)
        first.waitForStep(SignInEmailStepFragment::class.java)
    }

    @Test
    fun aSavedUserThatCannotBeReadOpensTheSignInScreen() {
        // "{" is unterminated JSON, so reading the cached user fails instead of giving a user.
        UserCache(AppModule.provideSharedPreference(app)).user = "{"
        assertTrue(next(launch()) is SignInActivity)
    }

    @Test
    fun withSavedUserTheAppOpensTheMainScreenWithTheFirstName() {
        val user = UserEntity("1001", "student@connect.example", "Sara", "Adel", "student@connect.example")
        // Saved through the same local data source the app reads from, so the stored form matches;
        // blockingAwait finishes the write before launch.
        UserLocalDS(UserCache(AppModule.provideSharedPreference(app)), Gson())
            .saveUser(UserWithPortalIdEntity(user, "7001")).blockingAwait()
        // The token is saved too, so the main screen's requests are made as this student.
        TokenSharedPreference(app, Gson()).saveToken(server.issueToken("student@connect.example"))

        val main = next(launch())
        assertTrue(main is MainActivity)
        val name = main.findViewById<TextView>(R.id.userNameTv)
        waitFor("the user's first name") { name.text.toString() == "Sara" }
    }

    @Test
    fun remoteVersionAboveOursShowsTheForcedUpdateDialog() {
        // The map is changed in place, so the finally block clears it and later tests see no
        // forced update.
        val remote = FirebaseRemoteConfig.getInstance().remoteValues
        remote["student_force_update"] = "true"
        remote["student_latest_android_version"] = "2" // VERSION_CODE is 1
        try {
            launch()
            waitFor("the update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(app.getString(R.string.update_msg), dialog.findViewById<TextView>(android.R.id.message).text.toString())
            // The dialog must not be dismissable by back or an outside tap, only by its own
            // buttons.
            assertFalse(shadowOf(dialog).isCancelable)
        } finally {
            remote.clear()
        }
    }
}
