// Stand-in for the maker's networkmanager library: keeps the token the sign-in service hands out,
// so later requests can carry it.
package com.cysalor.networkmanager.data.datasource.local.cache

import android.content.Context
import com.google.gson.Gson

class TokenSharedPreference(context: Context, private val gson: Gson) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private data class StoredToken(val token: String, val savedAt: Long)

    fun saveToken(token: String) {
        preferences.edit()
            .putString(KEY_TOKEN, gson.toJson(StoredToken(token, System.currentTimeMillis())))
            .apply()
    }

    fun getToken(): String? =
        preferences.getString(KEY_TOKEN, null)?.let { gson.fromJson(it, StoredToken::class.java)?.token }

    fun clearToken() {
        preferences.edit().remove(KEY_TOKEN).apply()
    }

    companion object {
        const val PREFERENCES_NAME = "networkmanager_user_token"
        private const val KEY_TOKEN = "user_token"
    }
}
