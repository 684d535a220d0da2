package com.cysalor.connect.modules.attachments.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides

@Module
abstract class AttachmentModule {

    companion object {
        private const val ATTACHMENTS_PREFERENCES = "attachments_info"

        /**
         * The attachment data sources keep their own preferences file, apart from the app's.
         */
        @Provides
        fun provideSharedPreference(context: Context): SharedPreferences =
            context.getSharedPreferences(ATTACHMENTS_PREFERENCES, Context.MODE_PRIVATE)
    }
}
