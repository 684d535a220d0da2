package com.cysalor.connect.core.data.repository

import android.content.Context

import com.cysalor.connect.core.di.AppModule
import com.cysalor.connect.core.extension.changeLanguage
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * The UI language is the signed-in user's (the language the user service returns for the user).
 * It is read from the user cached in the app's preferences, so a sign-in or a user-info update
 * takes effect from the next context that is localized.
 */
object LocaleRepository {

    private const val DEFAULT_LANGUAGE = "en"

    /**
     * The language last applied through changeLanguage; unset until the first call.
     */
    lateinit var currentLanguage: String
        private set

    fun isCurrentLanguageInitialized() = this::currentLanguage.isInitialized

    /**
     * The cached user's language, or English when nobody is signed in or the user has none.
     */
    fun getLanguageFromCache(context: Context): String {
        val userJson = UserCache(AppModule.provideSharedPreference(context)).user
            ?: return DEFAULT_LANGUAGE
        val language = try {
            Gson().fromJson(userJson, UserWithPortalIdEntity::class.java)?.user?.language
        } catch (e: JsonParseException) {
            null
        }
        return language?.takeIf { it.isNotBlank() } ?: DEFAULT_LANGUAGE
    }

    /**
     * Returns [context] localized to [language] (the cached one unless given) and records it as
     * the current language. "ar" also turns the layout right-to-left.
     */
    fun changeLanguage(context: Context, language: String = getLanguageFromCache(context)): Context {
        currentLanguage = language
        return context.changeLanguage(language)
    }
}
