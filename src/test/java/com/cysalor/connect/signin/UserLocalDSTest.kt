/*
 * Checks under Robolectric that UserLocalDS stores a user, a portal id and a reset token in the
 * app's shared preferences. It then checks that clearUserData removes those three, while a push
 * token that CMLocalDS wrote into the same preferences instance is kept. The last assertion only
 * means something because both data sources are built over that one prefs object.
 */
package com.cysalor.connect.signin

import com.cysalor.cloudmessaging.data.source.CMLocalDS
import com.cysalor.connect.core.di.AppModule
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserLocalDSTest {

    /** Sign-out clears the user and the sign-in values, not the other modules' values in the file. */
    @Test
    fun savedUserComesBackWholeAndClearingForgetsOnlyTheSignInValues() {
        val prefs = AppModule.provideSharedPreference(RuntimeEnvironment.getApplication())
        val pushToken = CMLocalDS(prefs, Gson()).apply { saveToken("device-token") }
        val local = UserLocalDS(UserCache(prefs), Gson())
        val user = UserWithPortalIdEntity(UserEntity("1001", "sara", "Sara", "Adel", "s@x.example", language = "ar"), "7001")
        // andThen runs the three saves in order, and blockingAwait returns only after all of them
        // complete, so the read below sees every value.
        local.savePortalID("7001").andThen(local.saveResetToken("reset")).andThen(local.saveUser(user)).blockingAwait()
        // The read is compared by equals with the saved object, so every field has to survive the
        // Gson round trip, including the named language argument.
        assertEquals(user, local.getUserData().blockingGet())

        local.clearUserData().blockingAwait()
        assertTrue(local.getUserData().isEmpty.blockingGet())
        // After clearing, getUserData completes empty, but the portal-id and reset-token getters
        // fail with IllegalStateException instead of emitting an empty value.
        local.getPortalID().test().assertError(IllegalStateException::class.java)
        local.getResetToken().test().assertError(IllegalStateException::class.java)
        assertEquals("device-token", pushToken.getToken())
    }
}
