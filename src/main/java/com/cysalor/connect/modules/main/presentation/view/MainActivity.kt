/*
 * Hosts the sessions list and a user menu, and navigates to the whiteboard and sign-in screens
 * when MainViewModel emits events. onCreate wires the user-name click and subscribes the
 * observers. On a fresh start it puts SessionsFragment into the container; on recreation it
 * relinks the listeners of restored dialogs instead. The menu is a popup on tablets and a bottom
 * dialog on phones. Both lead to a shared sign-out confirmation whose confirm action calls
 * viewModel.signOut().
 */
package com.cysalor.connect.modules.main.presentation.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.TutoringActivity
import com.cysalor.connect.core.extension.add
import com.cysalor.connect.core.extension.hideStatusBar
import com.cysalor.connect.core.extension.isLandscape
import com.cysalor.connect.core.extension.isNull
import com.cysalor.connect.core.extension.isTablet
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.replaceFragment
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory
import com.cysalor.connect.databinding.ActivityMainBinding
import com.cysalor.connect.modules.main.presentation.view.popup.UserMenuBottomDialog
import com.cysalor.connect.modules.main.presentation.view.popup.UserMenuPopup
import com.cysalor.connect.modules.main.presentation.viewmodel.MainViewModel
import com.cysalor.connect.modules.sessions.presentation.view.SessionsFragment
import com.cysalor.connect.modules.sessions.presentation.viewmodel.OpenSessionNavParam
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import com.cysalor.connect.modules.whiteboard.presentation.view.ConfirmSignOutDialog
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.LogEntity
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import javax.inject.Inject

class MainActivity : TutoringActivity() {

    companion object {
        const val SCREEN_NAME = "SessionsList"
        /**
         * The calling activity is finished, so back from here does not return to it.
         */
        fun startInstance(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }

    private lateinit var binding: ActivityMainBinding

    /**
     * Holds one confirmation instance so it is reused across openings. After recreation it is set
     * to the restored instance.
     */
    private var mConfirmSignOutDialog: ConfirmSignOutDialog? = null

    @Inject
    lateinit var viewModelFactory: TutoringViewModelFactory
    /**
     * Lazy, so it must not be read before injection has set viewModelFactory.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
    }


    private val userMenuPopup by lazy {
        UserMenuPopup(this) { showSignoutConfirmation() }
    }

    override fun layoutView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must exist before super.onCreate, since layoutView() reads this lateinit and
        // would throw if called while it is unset.
        binding = ActivityMainBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        binding.layoutMainTab.userNameTv.run {
            onClick {
                if (isTablet()) {
                    userMenuPopup.openPopupWindow(this)
                } else {
                    openUserMenuDialog()
                }
            }
        }
        viewModelObservers()
        // After recreation the fragment manager restores its fragments itself. Only the dialog
        // listeners, which are plain properties and are not saved, need relinking.
        if (savedInstanceState == null) {
            openSessionFragment()
        } else {
            // Re-attach event listeners to dialogs
            reattachDialogListeners()
        }
        // The status bar is hidden only on phones held in landscape.
        if (!isTablet()) {
            if (isLandscape()) {
                hideStatusBar()
            }
        }
    }

    private fun openUserMenuDialog() {
        // Nothing opens until the view model has posted a user. The user's full name is shown in
        // the dialog.
        viewModel.onUserAvailable.value?.let {
            mUserMenuBottomDialog.isNull { dialog ->
                UserMenuBottomDialog.newInstance(it.fullName()).apply {
                    mUserMenuBottomDialog = this

                    // Set event listeners.
                    onLogoutClicked = { showSignoutConfirmation() }
                    // Clearing the reference on dismiss lets the next tap create a new dialog.
                    onDismissListener = { mUserMenuBottomDialog = null }
                    supportFragmentManager.add(
                        fragment = this,
                        addToBackStack = false,
                        tag = UserMenuBottomDialog::class.java.simpleName
                    )
                }
            }

        }
    }

    private fun openSessionFragment() {
        supportFragmentManager.replaceFragment(
            SessionsFragment.newInstance(),
            R.id.containerTabsFragment,
            tag = SessionsFragment::class.java.name
        )
    }

    /**
     * Any tap on the screen also closes the tablet popup.
     */
    override fun clickOnScreen() {
        super.clickOnScreen()
        userMenuPopup.closePopupWindow()
    }


    private fun viewModelObservers() = viewModel.run {
        onUserAvailable.observe(this@MainActivity) {
            // The tab shows the first name, while the popup is given the full name for when it
            // opens.
            binding.layoutMainTab.userNameTv.text = it.firstName
            userMenuPopup.fullName = it.fullName()
        }
        openWhiteboardLiveData.observe(this@MainActivity) {
            openWhiteboardActivity(it)
        }
        onUserSignedOut.observe(this@MainActivity) {
            navigateToLogin(it)
        }

    }

    /**
     * The first flag is the session-payment flag and the second is the force-sign-in flag. This
     * activity finishes so back does not return to it after sign-out.
     */
    private fun navigateToLogin(paymentPair: Pair<Boolean, Boolean>) {
        val sessionPayment = paymentPair.first
        val forceSignIn = paymentPair.second

        SignInActivity.startInstance(this, sessionPayment, forceSignIn)
        finish()
    }

    private fun openWhiteboardActivity(param: OpenSessionNavParam) {
        CysalorLogger.debug(LogSource.SESSIONS, "OpenScreen", parameters = LogEntity.Log.Action.Parameters(
            LogSource.WHITEBOARD.name))
        WhiteboardActivity.startInstance(this, param)
    }

    /**
     * Restored dialogs are found by the tags used when they were added. The menu uses the simple
     * class name and the confirmation uses the full name. Both lookups must match
     * openUserMenuDialog and showSignoutConfirmation.
     */
    private fun reattachDialogListeners() = UserMenuBottomDialog::class.java.simpleName.run {
        val dialog = supportFragmentManager.findFragmentByTag(this)
        if (dialog != null) {
            // Re-attach event listeners
            (dialog as UserMenuBottomDialog).apply {
                onLogoutClicked = { showSignoutConfirmation() }
                onDismissListener = { mUserMenuBottomDialog = null }
            }
        }
        // A restored sign-out confirmation gets its confirm listener back and is the one reused.
        (supportFragmentManager.findFragmentByTag(ConfirmSignOutDialog::class.java.name) as? ConfirmSignOutDialog)?.let {
            mConfirmSignOutDialog = it.apply { onConfirmClicked = { viewModel.signOut() } }
        }
    }

    /**
     * The dialog is created once and reused. Its tag must match the lookup in
     * reattachDialogListeners.
     */
    private fun showSignoutConfirmation() {
        if (mConfirmSignOutDialog == null) {
            mConfirmSignOutDialog = ConfirmSignOutDialog().apply { onConfirmClicked = { viewModel.signOut() } }
        }
        supportFragmentManager.add(
            fragment = mConfirmSignOutDialog!!,
            addToBackStack = false,
            tag = ConfirmSignOutDialog::class.java.name
        )
    }

    /**
     * Back finishes the activity directly instead of calling super.
     */
    override fun onBackPressed() {
        CysalorLogger.debug(LogSource.SESSIONS, "onBackPressed")
        this.finish()
    }


    internal var mUserMenuBottomDialog: UserMenuBottomDialog? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the whiteboard screen
        if (requestCode == WhiteboardActivity.REQUEST_CODE) {
            viewModel.navigateBackToSessions.value = Unit
            CysalorLogger.openSession()
        }
    }
}
