/*
 * Base activity that forces day mode and passes its base context through
 * LocaleRepository.changeLanguage. It picks a tablet or phone orientation from subclass hooks and
 * sets the view that layoutView returns. A touch whose down and up are at most 150 ms apart hides
 * the keyboard and calls the clickOnScreen hook. In release builds each onStart fetches remote
 * config. When the remote version code is above this build's and the force flag reads "true", it
 * creates a non-cancelable update dialog through createCustomAlert, at most once per activity
 * instance.
 */
package com.cysalor.connect.base.presentation.view

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.cysalor.connect.BuildConfig
import com.cysalor.connect.R
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.createCustomAlert
import com.cysalor.connect.core.extension.hideKeyboard
import com.cysalor.connect.core.extension.isTablet
import com.cysalor.connect.core.extension.setScreenOrientation
import dagger.android.support.DaggerAppCompatActivity

abstract class TutoringActivity : DaggerAppCompatActivity() {

    /**
     * Set once the update dialog is created; while non-null, later onStart checks do not create
     * another.
     */
    private var forcedUpdateDialog: Dialog? = null
    /**
     * elapsedRealtime of the last ACTION_DOWN, compared on ACTION_UP to detect a quick tap.
     */
    private var touchDownTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the night-mode setting applies as the activity is
        // created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)

        val orientation = when {
            isTablet() -> getTabletScreenOrientation()
            else -> getMobileScreenOrientation()
        }

        // Both orientation hooks default to null, and then setScreenOrientation is not called.
        orientation?.let(this::setScreenOrientation)

        // When layoutView returns null, no content view is set here.
        layoutView()?.let { setContentView(it) }
    }

    override fun attachBaseContext(newBase: Context?) {
        // newBase may be null; the activity itself is passed in that case.
        super.attachBaseContext(LocaleRepository.changeLanguage(newBase?: this))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action) {
            MotionEvent.ACTION_DOWN -> touchDownTime = SystemClock.elapsedRealtime()
            // Example: a down at 1000 ms and an up at 1140 ms give 140 ≤ 150, so the keyboard
            // hides and clickOnScreen runs. The event is still dispatched normally afterwards.
            MotionEvent.ACTION_UP -> if (SystemClock.elapsedRealtime() - touchDownTime <= 150) {
                // up event
                hideKeyboard()
                clickOnScreen()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onStart() {
        // The update check is only started here, before super.onStart, and its result arrives
        // asynchronously.
        if (BuildConfig.BUILD_TYPE == "release")
            checkForAppUpdate()

        super.onStart()
    }

    open protected fun clickOnScreen() {}

    open protected fun getMobileScreenOrientation(): Int? = null

    open protected fun getTabletScreenOrientation(): Int? = null

    abstract protected fun layoutView(): View?

    private fun checkForAppUpdate() {
        val firebaseRemoteConfig = getFireBaseConfigs()

        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // A missing or non-numeric value becomes null and then 0, which never
                        // exceeds a positive version code.
                        val appVersion = firebaseRemoteConfig.getString(LATEST_APP_VERSION).toIntOrNull()
                        if ((appVersion ?: 0) > BuildConfig.VERSION_CODE
                                && (firebaseRemoteConfig.getString(FORCE_UPDATE) == "true")
                        ) {
                            this.hideKeyboard()
                            showUpdateDialog()
                        }
                    }
                }.addOnFailureListener {
                }
    }

    private fun getFireBaseConfigs(): FirebaseRemoteConfig {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // A zero minimum fetch interval lets each onStart fetch fresh values rather than cached
        // ones.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config)
        return firebaseRemoteConfig
    }

    private fun showUpdateDialog() {
        if (forcedUpdateDialog == null) {

            val message = getString(R.string.update_msg)
            val updateLabel = getString(R.string.label_update)
            val listener = View.OnClickListener { v ->
                val appPackageName = packageName // getPackageName() from Context or Activity object
                try {
                    finish()
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                }
            }

            forcedUpdateDialog = AlertDialog.Builder(this).createCustomAlert(
                    message = message,
                    positiveText = updateLabel,
                    positiveListener = listener,
                    cancelable = false)
        }
    }

    companion object {
        /**
         * Remote config keys read for the force flag and the latest version code.
         */
        private const val FORCE_UPDATE = "student_force_update"
        private const val LATEST_APP_VERSION = "student_latest_android_version"
    }
}
