/*
 * Shows a splash screen with no layout of its own and sends the user on to the main screen or the
 * sign-in screen. onCreate registers an observer on the view model's one-shot result before
 * starting the signed-in check, so the answer always has a listener. The view model waits and
 * checks the sign-in state, then posts true or false, and the observer picks the next screen from
 * that value.
 */
package com.cysalor.connect.modules.splash.presentation.view

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cysalor.connect.base.presentation.view.TutoringActivity
import com.cysalor.connect.core.extension.hideStatusBar
import com.cysalor.connect.core.extension.isLandscape
import com.cysalor.connect.core.extension.isTablet
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.splash.presentation.viewmodel.SplashViewModel
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import javax.inject.Inject

/**
 * SplashActivity view.
 *
 */
class SplashActivity : TutoringActivity() {

    /**
     * Must be set before splashViewModel is first read, because the lazy block below uses it.
     */
    @Inject
    lateinit var viewModelFactory: TutoringViewModelFactory

    /**
     * Created on first access, which happens in onCreate after super.onCreate, and the same
     * instance is reused afterwards.
     */
    private val splashViewModel: SplashViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
    }

    override fun getTabletScreenOrientation(): Int? = SCREEN_ORIENTATION_LANDSCAPE

    override fun getMobileScreenOrientation(): Int? = SCREEN_ORIENTATION_PORTRAIT

    override fun layoutView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only phones held in landscape hide the status bar, and this is done before
        // super.onCreate runs.
        if (!this.isTablet() && this.isLandscape())
            this.hideStatusBar()
        super.onCreate(savedInstanceState)
        observation()
        splashViewModel.isLoggedIn()
    }

    private fun observation() {
        // True opens the main screen and false opens sign-in; a failed check is posted as false,
        // so it also leads to sign-in.
        splashViewModel.isLoggedInLiveData.observe(this) { isLoggedIn ->
            if (isLoggedIn) {
                MainActivity.startInstance(this)
            } else {
                SignInActivity.startInstance(this)
            }
        }
    }

    companion object {
        /**
         * static startInstance method to start activity from another activity/fragment.
         *
         * @param activity Activity instance.
         */
        fun startInstance(activity: Activity) {
            activity.startActivity(Intent(activity, SplashActivity::class.java))
            // Finishing the caller removes it from the back stack, so Back does not return to it.
            activity.finish()
        }
    }
}
