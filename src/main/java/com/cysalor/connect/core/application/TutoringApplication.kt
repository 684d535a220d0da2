/*
 * Sets up the app process and handles its crashes. onCreate wires the shared entry points, logging
 * and Dagger injection, then installs the crash handler and starts a log upload. Both need the
 * injected use cases, so they must run after inject. Lifecycle callbacks keep isInBackground
 * current. An uncaught exception goes from the default handler through handleUncaughtException to
 * stopAndTerminate, which records it and exits the process. Disposables from the upload live in
 * one CompositeDisposable, cleared on terminate or crash.
 */
package com.cysalor.connect.core.application

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.di.DaggerAppComponent
import com.cysalor.connect.core.domian.ApplicationIntegration
import com.cysalor.connect.core.extension.changeLanguage
import com.cysalor.connect.core.extension.loadBitmap
import com.cysalor.connect.core.presentation.view.BitmapProvider
import com.cysalor.connect.core.presentation.view.StringsProvider
import com.cysalor.connect.modules.log.domain.interactor.UploadLogsUseCase
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.CysalorLoggerUpload
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlin.system.exitProcess

import timber.log.Timber

import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers

class TutoringApplication : Application(),
        HasAndroidInjector,
        StringsProvider,
        BitmapProvider,
        CysalorLoggerUpload, LifecycleObserver {

    //region companion
    companion object {
        /**
         * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: TutoringApplication
            private set
        /**
         * Starts true and stays so until the process lifecycle delivers its first ON_START.
         */
        var isInBackground: Boolean = true
    }
    //endregion

    //region members
    private val compositeDisposable = CompositeDisposable()

    /**
     * Filled by the inject call in onCreate and returned from androidInjector.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    //endregion

    //region dagger
    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector
    /**
     * Used by uploadLogs. It is only valid after injection in onCreate.
     */
    @Inject
    lateinit var uploadLogsUseCase: UploadLogsUseCase

    /**
     * Used only on the crash path, to find the signed-in user for a main-thread crash.
     */
    @Inject
    lateinit var userDataUseCase: GetUserUseCase
    //endregion

    //region override functions

    override fun onCreate() {
        super.onCreate()

        ApplicationIntegration.with(this)
        // Set before injection, so code reached during injection can read instance.
        instance = this

        // Registers the annotated methods below, so ON_START and ON_STOP for the whole process
        // reach them.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        CysalorLogger.init(this)
        // Must come before catchExceptions and uploadLogs. Both read lateinit use cases that would
        // otherwise throw.
        DaggerAppComponent.builder()
                .application(this)
                .build()
                .inject(this)
        // Installed after injection, so the crash handler can use userDataUseCase.
        catchExceptions()
        uploadLogs()

        //load language
        changeLanguage(this)
    }

    //called when device only due to (Change the orientation, change the device configuration such as locale, etc)
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reapplies the cached language, since a configuration change can carry a different
        // locale.
        super.onConfigurationChanged(newConfig)

        //load language
        changeLanguage(this, LocaleRepository.getLanguageFromCache(this))
    }

    override fun onTerminate() {
        compositeDisposable.clear()
        super.onTerminate()
    }

    override fun attachBaseContext(base: Context?) {
        // If changeLanguage returns null, the original base context is attached unchanged; a null
        // base stays null.
        super.attachBaseContext((if (base != null) changeLanguage(base)
        else null) ?: base)
    }
    //endregion

    //region catch tmp exception
    override fun uploadLogs() {
        // The subscription goes into compositeDisposable, so onTerminate or a crash disposes an
        // upload still running.
        uploadLogsUseCase.build(Unit)
                .applyAsyncSchedulers()
                .doOnSubscribe { Timber.d("CysalorLogger: Uploading Logs Started ...") }
                .doOnError { Timber.d("CysalorLogger: Uploading Logs Failed >>> $it") }
                .subscribe({ Timber.d("CysalorLogger: Uploading Logs Successes") }, { Timber.e(it) })
                .addTo(compositeDisposable)
    }

    private fun catchExceptions() {
        // Replaces the process-wide default handler, so an uncaught exception on any thread
        // reaches handleUncaughtException.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            Timber.e("crash: ${e.message}")
            Timber.e(e)
            handleUncaughtException(t, e)
        }
    }

    /**
     * Handle uncaught exception
     *
     * @param thread the thread has thrown the exception
     * @param e the uncaught exception
     */
    @SuppressLint("CheckResult")
    private fun handleUncaughtException(thread: Thread, e: Throwable) {
        Timber.d("handleUncaughtException: $thread , $e")
        // Only a main-thread crash looks up the user; success, failure and no signed-in user all
        // end in stopAndTerminate.
        if (Looper.getMainLooper().thread == thread)
            userDataUseCase.build(Unit)
                .subscribe({ userEntity: UserWithPortalIdEntity ->
                    stopAndTerminate(e, userEntity) },
                    { stopAndTerminate(e) }, { stopAndTerminate(e) })
        else {
            stopAndTerminate(e)
        }
    }

    /**
     * user defaults to null, which is the path for background-thread crashes and for failed or
     * empty user lookups.
     */
    private fun stopAndTerminate(e: Throwable, user: UserWithPortalIdEntity? = null) {
        CysalorLogger.error(LogSource.UNDEFINED, "handleUncaughtException", e)
        // Crashlytics gets the user id, portal and exception only when a user was found; otherwise
        // CysalorLogger alone records the crash.
        user?.run {
            FirebaseCrashlytics.getInstance().run {
                // Crashlytics keys the report by the nested user id, and the portal id goes in as
                // a log line.
                setUserId(user.user.userId)
                log("portalID: ${user.portalId}")
                log("buildType: release")
                recordException(e)
            }
        }

        compositeDisposable.clear()
        // Removing the handler first means an exception thrown while exiting does not re-enter
        // this crash path.
        Thread.setDefaultUncaughtExceptionHandler(null)
        // Ends the process with status 0 right after recording, without going back to the thread
        // that crashed.
        exitProcess(0)
    }
    //endregion

    //region string provider
    override fun provideString(resId: Int): String = resources.getString(resId)

    /**
     * The vararg is spread so each format argument fills its own placeholder in the string
     * resource.
     */
    override fun provideString(resId: Int, vararg formatArgs: Any): String = resources.getString(resId, *formatArgs)
    //endregion

    //region bitmap provider
    override fun provideBitmapAsync(imagePath: String, width: Int, height: Int,
                                    listener: (bitmap: Bitmap) -> Unit) {
        // Uses the application context, so loading is not tied to any activity's lifetime.
        loadBitmap(applicationContext, imagePath, width, height, listener)
    }
    //endregion

    //region lifecycle
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Runs when the first activity of the process starts.
        isInBackground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        // Runs when the process has no started activity.
        isInBackground = true
    }
    //endregion
}
