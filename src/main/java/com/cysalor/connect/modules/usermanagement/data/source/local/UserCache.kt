package com.cysalor.connect.modules.usermanagement.data.source.local

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * The signed-in user's values in the app's SharedPreferences. Only these keys belong to it, so
 * clear() leaves other modules' values in the same preferences alone.
 */
class UserCache @Inject constructor(private val preferences: SharedPreferences) {

    var portalId: String?
        get() = preferences.getString(KEY_PORTAL_ID, null)
        set(value) = preferences.edit().putString(KEY_PORTAL_ID, value).apply()

    var resetToken: String?
        get() = preferences.getString(KEY_RESET_TOKEN, null)
        set(value) = preferences.edit().putString(KEY_RESET_TOKEN, value).apply()

    /**
     * The signed-in user as JSON; null when nobody is signed in.
     */
    var user: String?
        get() = preferences.getString(KEY_USER, null)
        set(value) = preferences.edit().putString(KEY_USER, value).apply()

    fun clear() {
        preferences.edit()
            .remove(KEY_PORTAL_ID)
            .remove(KEY_RESET_TOKEN)
            .remove(KEY_USER)
            .apply()
    }

    private companion object {
        const val KEY_PORTAL_ID = "usermanagement_portal_id"
        const val KEY_RESET_TOKEN = "usermanagement_reset_token"
        const val KEY_USER = "usermanagement_user"
    }
}
