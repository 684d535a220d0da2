package com.cysalor.connect.core.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.cysalor.connect.core.presentation.view.BitmapProvider
import com.cysalor.connect.core.presentation.view.StringsProvider
import com.cysalor.connect.modules.log.data.repository.LogsRepositoryImpl
import com.cysalor.connect.modules.log.domain.repository.LogsRepository
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.rxdownloadmanger.IDownloadManger
import com.cysalor.rxdownloadmanger.RxDownloadManager
import com.cysalor.rxdownloadmanger.downloaders.SerialDownloader
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * App-wide bindings. An `object`, so its generated factories take no module instance (the
 * committed DaggerAppComponent calls them that way).
 */
@Module
object AppModule {

    @Provides
    @Singleton
    fun provideContext(application: Application): Context = application

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    /** The app's own preferences file (user, cloud messaging). */
    @Provides
    @Singleton
    fun provideSharedPreference(context: Context): SharedPreferences =
        context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)

    @Provides
    fun provideSeriesDownloader(context: Context): SerialDownloader = SerialDownloader(context)

    @Provides
    @Singleton
    fun provideDownloadManager(context: Context, downloader: SerialDownloader): IDownloadManger =
        RxDownloadManager(context, downloader)

    @Provides
    @Singleton
    fun provideFirebaseFireStore(): FirebaseFirestore = FirebaseFirestore.getInstance()

    @Provides
    @Singleton
    fun provideStringProvider(application: Application): StringsProvider = application as StringsProvider

    /**
     * A preferences file of its own: SessionsLocalDS.saveSessions clears the whole file it writes,
     * which must not take the user's data with it.
     */
    @Provides
    @Singleton
    fun provideSessionsLocalDS(context: Context): SessionsLocalDS =
        SessionsLocalDS(context.getSharedPreferences(SESSIONS_PREFERENCES, Context.MODE_PRIVATE))

    @Provides
    @Singleton
    fun provideBitmapProvider(application: Application): BitmapProvider = application as BitmapProvider

    @Provides
    @Singleton
    fun bindLogsRepository(repository: LogsRepositoryImpl): LogsRepository = repository

    private const val APP_PREFERENCES = "connect_preferences"
    private const val SESSIONS_PREFERENCES = "connect_sessions"
}
