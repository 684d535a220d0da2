/*
 * Runs the password step of sign-in. The email comes in through the fragment arguments and is
 * shown on screen, the password is typed into a masked field, and both are sent with userId and
 * portalId to PasswordStepViewModel. The fragment observes one UI model from that view model and
 * redraws the button, progress bar and error text from each emission. On success, or on a request
 * to go back to the email step, it hands control to the attached context through
 * SignInPasswordListener. That context must implement the listener, and the arguments must be
 * built by newInstance.
 */
package com.cysalor.connect.modules.usermanagement.presentation.view

import android.content.Context
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.TutoringFragment
import com.cysalor.connect.core.extension.disable
import com.cysalor.connect.core.extension.enable
import com.cysalor.connect.core.extension.hideKeyboard
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.onKeyboardGoActionClicked
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory
import com.cysalor.connect.databinding.FragmentPasswordStepBinding
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.PasswordStepUIModel
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.PasswordStepViewModel
import javax.inject.Inject

class SignInPasswordStepFragment : TutoringFragment() {
    private lateinit var binding: FragmentPasswordStepBinding

    private lateinit var mListener: SignInPasswordListener

    @Inject
    lateinit var mViewModelFactory: TutoringViewModelFactory

    /**
     * Lazy, so the injected factory is read only on first use, which is in initObservation after
     * the fragment is attached.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            mViewModelFactory
        )[PasswordStepViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPasswordStepBinding.inflate(inflater, container, false)
        activity?.hideKeyboard()
        return binding.root
    }

    override fun onResume() {
        // The hint is set again on every resume, before the base class's onResume runs.
        binding.signInPasswordLayout.hint = getString(R.string.usermanagementPassword)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews reads email from the arguments, so a missing argument throws here while the
        // view is being set up.
        initViews()
        initObservation()
        initListeners()
    }

    private fun initViews() {
        with(binding) {
            signInPasswordEt.transformationMethod = PasswordTransformationMethod()
            signInPasswordEt.onKeyboardGoActionClicked { signInUser() }
            txtUserEmail.text = email
            hideError()
        }
    }

    private fun initListeners() {
        binding.signInPasswordEt.onKeyboardGoActionClicked(::signInUser)
        binding.signInBtn.onClick(::signInUser)
    }

    private fun signInUser() {

        // Only the text is cleared here; the error view stays visible until the next render calls
        // hideError.
        binding.txtError.text = ""

        mViewModel.signIn(
            email,
            binding.signInPasswordEt.text.toString(),
            userId,
            portalId
        )
    }

    private fun initObservation() =
        with(mViewModel) {
            passwordStepUIModel.observe(viewLifecycleOwner, ::render)
        }

    /**
     * Each emission fully decides the enabled state and the error display. showNextPage and
     * returnToEmailStep are nullable, and only an explicit true acts on them. If both are true in
     * one emission, both listener calls run in this order.
     */
    private fun render(passwordStepUIModel: PasswordStepUIModel) {

        if (passwordStepUIModel.showLoading) {
            onDisable()
        } else {
            onEnable()
        }

        // A non-null error is a string resource id that is shown; null hides the error and clears
        // its text.
        passwordStepUIModel.error?.let { showError(it) } ?: run { hideError() }

        if (passwordStepUIModel.showNextPage == true) {
            // Logging is started on the view model before the host is told that the password was
            // valid.
            mViewModel.startLogging()
            mListener.onValidPassword()
        }
        if (passwordStepUIModel.returnToEmailStep == true) {
            mListener.onPaymentError(passwordStepUIModel.isDeactivated)
        }
    }

    /**
     * Besides disabling the button, this asks the host through the listener to block its own
     * interaction while loading.
     */
    private fun onDisable() {
        activity?.hideKeyboard()
        binding.signInBtn.disable(true)
        mListener.disableInteraction(true)
        binding.progressSignIn.visible(true)
    }

    private fun onEnable() {
        binding.signInBtn.enable(true)
        mListener.disableInteraction(false)
        binding.progressSignIn.visible(false)
    }

    private fun showError(errorId: Int) {
        with(binding) {
            txtError.text = getString(errorId)
            txtError.visible(true)
        }
    }

    private fun hideError() {
        with(binding) {
            txtError.visible(false)
            txtError.text = ""
        }
    }

    override fun onAttach(context: Context) {
        // The context must implement SignInPasswordListener or attaching fails with
        // IllegalStateException. The listener is stored before super.onAttach runs.
        mListener = if (context is SignInPasswordListener) {
            context
        } else {
            throw IllegalStateException("Activity should implement SingInPasswordListener")
        }
        super.onAttach(context)
    }

    /**
     * These getters read the arguments on every access, with no caching, and throw if the value or
     * the bundle is absent.
     */
    private val email get() = arguments?.getString(EMAIL_KEY) ?: throw IllegalStateException("email not found")

    private val userId get() = arguments?.getString(USER_ID_KEY) ?: throw IllegalStateException("userId not found")

    private val portalId get() = arguments?.getString(PORTAL_ID_KEY) ?: throw IllegalStateException("portalId not found")

    companion object {

        private const val EMAIL_KEY = "EMAIL_KEY"
        private const val USER_ID_KEY = "USER_ID_KEY"
        private const val PORTAL_ID_KEY = "PORTAL_ID_KEY"

        // Stores the three strings under the private keys that the email, userId and portalId
        // getters read back.
        @JvmStatic
        fun newInstance(email: String, userId: String, portalId: String) =
            SignInPasswordStepFragment().apply {
                arguments = Bundle().apply {
                    putString(EMAIL_KEY, email)
                    putString(USER_ID_KEY, userId)
                    putString(PORTAL_ID_KEY, portalId)
                }
            }
    }
}
