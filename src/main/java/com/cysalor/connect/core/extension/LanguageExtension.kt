package com.cysalor.connect.core.extension

import android.content.Context

import com.cysalor.connect.core.data.repository.LocaleRepository

/**
 * Like LocaleRepository.changeLanguage, and also updates [context]'s own resources in place, so
 * a context that can't be replaced (the Application after it was created) follows the language
 * too.
 */
fun changeLanguage(
    context: Context,
    languageIdentifier: String = LocaleRepository.getLanguageFromCache(context)
): Context {
    val localized = LocaleRepository.changeLanguage(context, languageIdentifier)
    @Suppress("DEPRECATION")
    context.resources.updateConfiguration(
        localized.resources.configuration,
        context.resources.displayMetrics
    )
    return localized
}
