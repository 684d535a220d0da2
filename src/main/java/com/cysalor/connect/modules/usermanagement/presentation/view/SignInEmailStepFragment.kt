/*
 * Collects a sign-in email, passes it to EmailStepViewModel for checking, and reacts to two of its
 * LiveData streams. The uiModel stream sets the loading state and the error text. The
 * loginNavigation stream sends the result to the attached SignInEmailListener as a new or existing
 * student. Flags passed to newInstance are read in onCreate and can show a payment message in the
 * same error view once the view is set up. Attaching fails unless the context implements
 * SignInEmailListener.
 */
package com.cysalor.connect.modules.usermanagement.presentation.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.TutoringFragment
import com.cysalor.connect.core.extension.hideKeyboard
import com.cysalor.connect.core.extension.disable
import com.cysalor.connect.core.extension.enable
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.onKeyboardGoActionClicked
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory
import com.cysalor.connect.databinding.FragmentEmailStepBinding
import com.cysalor.connect.modules.usermanagement.presentation.uimodel.EmailStepUIModel
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.EmailStepViewModel
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class SignInEmailStepFragment : TutoringFragment() {

    private lateinit var binding: FragmentEmailStepBinding

    lateinit var mListener: SignInEmailListener

    @Inject
    lateinit var mViewModelFactory: TutoringViewModelFactory

    /**
     * Lazy, so the lateinit factory is first read in onViewCreated; reading it before injection
     * would throw UninitializedPropertyAccessException.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, mViewModelFactory).get(EmailStepViewModel::class.java)
    }

    private var showPaymentMsg: Boolean = false

    private var isDeactivated = false

    companion object {
        @JvmStatic
        fun newInstance(showPaymentMsg: Boolean, isDeactivated: Boolean) = SignInEmailStepFragment().apply {
            // These keys must match the ones read in onCreate, or both flags fall back to false.
            arguments = bundleOf(
                "show_payment_message" to showPaymentMsg,
                "payment_is_deactivated" to isDeactivated
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both flags stay false and no payment message is shown.
        arguments?.let {
            showPaymentMsg = it.getBoolean("show_payment_message", false)
            isDeactivated = it.getBoolean("payment_is_deactivated", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmailStepBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onResume() {
        binding.emailLayout.hint = getString(R.string.usermanagementEmail)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservation()

        // Runs after initViews has hidden the error, so the payment message is what remains
        // visible; any later render call replaces its text, colour and background with the UI
        // model's values.
        setupPaymentErrorView()
    }

    private fun setupPaymentErrorView() {
        if (showPaymentMsg) {
            // With showPaymentMsg true, isDeactivated true picks msgDeactivatedUser and false
            // picks msgBlockedUser.
            showError(if (isDeactivated) R.string.msgDeactivatedUser else R.string.msgBlockedUser)
            binding.txtError.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorOceanBlue))
            binding.txtError.setBackgroundResource(R.drawable.shape_tv_payment_error)
        }
    }

    override fun onAttach(context: Context) {
        // The listener is set before super.onAttach; without it, the later navigation and
        // enable/disable calls on mListener would fail as uninitialized.
        if (context is SignInEmailListener) {
            mListener = context
        } else {
            throw IllegalStateException("Activity should implement SignInEmailListener")
        }
        super.onAttach(context)
    }

    /**
     * Reset the email to be entered again. befor validating its existence.
     */
    fun resetEmailState() {
        mViewModel.resetEmailState()
    }

    private fun initObservation() {
        mViewModel.run {
            // The view lifecycle owner removes these observers when the view is destroyed, so
            // render never touches a stale binding.
            uiModel.observe(this@SignInEmailStepFragment.viewLifecycleOwner) { model ->
                render(model)
            }

            loginNavigation.observe(viewLifecycleOwner, Observer {
                navigateToNextStep(it)
            })
        }
    }

    private fun navigateToNextStep(navigation: EmailStepViewModel.LoginNavigation) {
        // Both LoginStep values pass the same email, userId and portalId; only the listener method
        // differs.
        when (navigation.loginStep) {
            EmailStepViewModel.LoginStep.NEW_STUDENT -> {
                mListener.onNewStudent(navigation.email, navigation.userId, navigation.portalId)
            }
            EmailStepViewModel.LoginStep.STUDENT -> {
                mListener.onExistingStudent(navigation.email, navigation.userId, navigation.portalId)
            }
        }
    }

    private fun render(uiModel: EmailStepUIModel) {
        // While loading, the keyboard is hidden, the button is disabled and the host is told to
        // block interaction; otherwise all three are undone.
        if (uiModel.showLoading) {
            onDisable()
        } else {
            onEnable()
        }

        // A null error clears and hides the text instead of leaving an old message.
        uiModel.error?.let { showError(it) } ?: hideError()

        // Colour and background are applied even when the error is hidden.
        binding.txtError.setTextColor(ContextCompat.getColor(requireActivity(), uiModel.errorTextColor))
        binding.txtError.setBackgroundResource(uiModel.errorBackgroundDrawable)
    }

    private fun initViews() = with(binding) {
        root.run {

            verifyEmailBtn.onClick {
                verifyUserEmail()
            }

            // The button and the keyboard Go action both start the same verification.
            emailEt.onKeyboardGoActionClicked {
                verifyUserEmail()
            }

            hideError()
        }
    }

    private fun verifyUserEmail() {
        // The text is passed as typed, with no trimming or format check here.
        mViewModel.verifyUser(binding.emailEt.text.toString())
    }

    private fun hideError() {
        binding.txtError.visible(false)
        // Clearing the text as well as hiding it keeps a later visible(true) from briefly showing
        // an old message.
        binding.txtError.text = ""
    }

    private fun onDisable() {
        activity?.hideKeyboard()
        binding.run {
            verifyEmailBtn.disable(true)
            mListener.disableInteraction(true)
            progressEmailStep.visible(true)
        }
    }

    private fun onEnable() {
        binding.run {
            verifyEmailBtn.enable(true)
            mListener.disableInteraction(false)
            progressEmailStep.visible(false)
        }
    }

    private fun showError(message: Int) {
        binding.txtError.text = getString(message)
        binding.txtError.visible(true)
    }
}
