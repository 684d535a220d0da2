/*
 * Hosts the sign-in flow, swapping step fragments inside containerSignIn. It starts with the email
 * step, and the listener callbacks move on to the password or create-password step. Fragment back
 * stack changes drive the header's back button and the allowed-users note. A valid password opens
 * MainActivity and closes this screen, while a payment error rebuilds the email step with the
 * payment message shown.
 */
package com.cysalor.connect.modules.usermanagement.presentation.view

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.TutoringActivity
import com.cysalor.connect.core.extension.hideStatusBar
import com.cysalor.connect.core.extension.isLandscape
import com.cysalor.connect.core.extension.isTablet
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.removeAllFragments
import com.cysalor.connect.core.extension.replaceFragment
import com.cysalor.connect.core.extension.scrollToBottom
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.core.presentation.view.KeyboardLayoutObserver
import com.cysalor.connect.databinding.ActivitySigninBinding
import com.cysalor.connect.modules.main.presentation.view.MainActivity

class SignInActivity : TutoringActivity(),
    SignInPasswordListener,
    SignInEmailListener {

    companion object {
        const val SHOW_PAYMENT_MSG = "show_payment_message"
        const val PAYMENT_IS_DEACTIVATED = "payment_is_deactivated"

        /**
         * Finishes the calling activity after starting this one, so back navigation from sign-in
         * does not return to the caller.
         */
        fun startInstance(
            activity: Activity,
            showPaymentMsg: Boolean = false,
            isDeactivated: Boolean = false
        ) {
            activity.apply {
                val intent = Intent(this, SignInActivity::class.java)
                intent.putExtra(SHOW_PAYMENT_MSG, showPaymentMsg)
                intent.putExtra(PAYMENT_IS_DEACTIVATED, isDeactivated)
                startActivity(intent)
                finish()
            }
        }
    }


    private val keyboardLayoutObserver: KeyboardLayoutObserver by lazy { KeyboardLayoutObserver() }
    private lateinit var binding: ActivitySigninBinding

    override fun layoutView(): View {
        return binding.root
    }

    override fun getTabletScreenOrientation(): Int? = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    override fun getMobileScreenOrientation(): Int? = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only phones in landscape hide the status bar, and this runs before super.onCreate.
        if (!isTablet()) {
            if (isLandscape()) {
                hideStatusBar()
            }
        }
        // layoutView() reads this lateinit binding, so it must be assigned before anything calls
        // layoutView(), or the read throws.
        binding = ActivitySigninBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // On recreation the fragment manager restores the existing steps itself, so adding the
        // email step again here would stack a duplicate.
        if (savedInstanceState == null) {
            // Comparing to true turns missing extras (null) into false.
            val showPaymentMessage = intent?.extras?.getBoolean(SHOW_PAYMENT_MSG, false) == true
            val paymentIsDeactivated =
                intent?.extras?.getBoolean(PAYMENT_IS_DEACTIVATED, false) == true
            val emailFragment =
                SignInEmailStepFragment.newInstance(showPaymentMessage, paymentIsDeactivated)
            val tag = SignInEmailStepFragment::class.java.name
            supportFragmentManager.replaceFragment(emailFragment, R.id.containerSignIn, false, tag)
        }
        initListeners()
        // Called once directly so the header matches a restored back stack, because the listener
        // only fires on later changes.
        onBackStackChanged()

    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and removed in onPause, so only the resumed activity scrolls the
        // form to the bottom when the keyboard appears.
        keyboardLayoutObserver.addKeyboardObserver(this, { keyboardRectVisible: Boolean, keyboardHeight: Int, _: Rect ->
            if (keyboardRectVisible) {
                binding.scrollContainerSignIn.scrollToBottom()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        keyboardLayoutObserver.removeKeyboardObserver(this)
    }

    private fun initListeners() {
        // The no-op click handler lets the overlay take taps while disableInteraction shows it,
        // instead of letting them reach the views behind.
        binding.disableView.onClick { }
        binding.signInHeader.root.onClick { onCancel() }

        supportFragmentManager.addOnBackStackChangedListener {
            onBackStackChanged()
        }
    }

    override fun onValidPassword() {
        MainActivity.startInstance(this)
        finish()
    }

    override fun onPaymentError(isDeactivated: Boolean) {
        // Clearing first leaves the fresh email step, with its payment message forced on, as the
        // only fragment.
        supportFragmentManager.removeAllFragments()
        val emailFragment = SignInEmailStepFragment.newInstance(true, isDeactivated)
        val tag = SignInEmailStepFragment::class.java.name
        supportFragmentManager.replaceFragment(emailFragment, R.id.containerSignIn, false, tag)
    }

    override fun onCancel() {
        // The email step is reset before the pop so that returning to it shows a clean email
        // entry.
        val fragment =
            supportFragmentManager.findFragmentByTag(SignInEmailStepFragment::class.java.name)
        fragment?.run {
            (this as SignInEmailStepFragment).resetEmailState()
        }
        supportFragmentManager.popBackStack()
    }

    override fun onBackPressed() {
        // Two fragments, such as the email step plus the password step, means a later step is
        // showing, so onCancel pops back to email. With one fragment, the default back handling
        // runs.
        if (supportFragmentManager.fragments.size > 1) {
            // going back from a later step resets the email state
            onCancel()
        } else {
            super.onBackPressed()
        }
    }

    override fun disableInteraction(disable: Boolean) {
        binding.disableView.visible(disable)
    }

    override fun onExistingStudent(email: String, userId: String, portalId: String) {
        val passwordFragment = SignInPasswordStepFragment.newInstance(email, userId, portalId)
        val tag = SignInPasswordStepFragment::class.java.name
        // Passes true here, where the email step passes false.
        supportFragmentManager.replaceFragment(passwordFragment, R.id.containerSignIn, true, tag)
    }

    override fun onNewStudent(email: String, userId: String, portalId: String) {
        supportFragmentManager.replaceFragment(
            CreatePasswordFragment.newInstance(email, userId, portalId),
            R.id.containerSignIn,
            true,
            SignInPasswordStepFragment::class.java.name
        )
    }

    private fun onBackStackChanged() {
        // With one pushed step the count is 1, so the back button shows and the note hides;
        // popping to 0 reverses both.
        val isBackVisible = supportFragmentManager.backStackEntryCount > 0
        toggleBackButton(isBackVisible)
        binding.txtAllowedUsersNote.visible(!isBackVisible)
    }

    private fun toggleBackButton(isVisible: Boolean) {
        binding.signInHeader.containerBtnBack.visible(isVisible)
    }
}
