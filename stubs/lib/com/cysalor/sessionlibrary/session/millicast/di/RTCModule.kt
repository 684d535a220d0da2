// Stand-in for the maker's sessionlibrary Dagger module of the Millicast calls. The committed
// DaggerAppComponent reaches it through the RTCModule_Provide…$sessionlibrary_releaseFactory
// classes beside this file (written in Java under the names the library's build gave them), so
// this module declares no @Provides: kapt generates nothing for it.
package com.cysalor.sessionlibrary.session.millicast.di

import android.content.Context
import com.cysalor.sessionlibrary.session.millicast.audioutils.AppRTCAudioManager
import com.cysalor.sessionlibrary.session.millicast.rtc.PeerConnectionStore
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@dagger.Module
class RTCModule {

    fun provideOkHttpLogging(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    fun provideOkHttpClient(logging: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(logging).build()

    fun provideAppRTCAudioManager(context: Context): AppRTCAudioManager.Companion.Factory =
        AppRTCAudioManager.Companion.Factory(context)

    fun providePeerConnectionStore(
        context: Context,
        audioManagerFactory: AppRTCAudioManager.Companion.Factory
    ): PeerConnectionStore = PeerConnectionStore(context, audioManagerFactory)

    /** One daemon thread for WebRTC work, so it never keeps the process alive. */
    fun provideWebRTCExecutor(): Scheduler = Schedulers.from(
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "webrtc").apply { isDaemon = true }
        }
    )
}
