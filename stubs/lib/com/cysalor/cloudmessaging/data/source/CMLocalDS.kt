// Stand-in for the maker's cloudmessaging library: keeps the device's push token and the
// registration it was last registered with.
package com.cysalor.cloudmessaging.data.source

import android.content.SharedPreferences
import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import com.google.gson.Gson
import javax.inject.Inject

class CMLocalDS @Inject constructor(
    private val prefs: SharedPreferences,
    private val gson: Gson
) {

    fun getToken(): String? = prefs.getString(KEY_TOKEN, null)

    fun saveToken(token: String) {
        prefs.edit().putString(KEY_TOKEN, token).commit()
    }

    fun getRegistration(): TokenRegistrationParam? =
        prefs.getString(KEY_REGISTRATION, null)?.let { gson.fromJson(it, TokenRegistrationParam::class.java) }

    fun saveRegistration(param: TokenRegistrationParam) {
        prefs.edit().putString(KEY_REGISTRATION, gson.toJson(param)).commit()
    }

    fun clearRegistration() {
        prefs.edit().remove(KEY_REGISTRATION).commit()
    }

    companion object {
        private const val KEY_TOKEN = "cloudmessaging_token"
        private const val KEY_REGISTRATION = "cloudmessaging_registration"
    }
}
