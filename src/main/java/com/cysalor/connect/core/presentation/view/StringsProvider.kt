package com.cysalor.connect.core.presentation.view

import androidx.annotation.StringRes

/**
 * Localized strings for code that has no Context (view models, mappers).
 */
interface StringsProvider {

    fun provideString(@StringRes resId: Int): String

    fun provideString(@StringRes resId: Int, vararg formatArgs: Any): String
}
