/*
 * Runs the create-password step: it shows the user's email, takes a password twice, and submits
 * through the keyboard Go action or the button. Submission passes the email, user id and portal id
 * from the newInstance arguments to the shared CreatePasswordViewModel, along with both passwords.
 * That view model's LiveData drives render, which toggles loading, shows or clears an error, and
 * calls the host's SignInPasswordListener.
 */
package com.cysalor.connect.modules.usermanagement.presentation.view

import android.content.Context
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.TutoringFragment
import com.cysalor.connect.core.extension.disable
import com.cysalor.connect.core.extension.enable
import com.cysalor.connect.core.extension.hideKeyboard
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.onKeyboardGoActionClicked
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory
import com.cysalor.connect.databinding.FragmentCreatePasswordStepBinding
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.CreatePasswordUIModel
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.CreatePasswordViewModel

import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

class CreatePasswordFragment : TutoringFragment() {

    @Inject
    lateinit var mViewModelFactory: TutoringViewModelFactory
    private lateinit var binding : FragmentCreatePasswordStepBinding

    /**
     * Scoped to the activity, so fragments of the same activity share one instance; first use is
     * in onViewCreated, so the injected factory must be set by then.
     */
    private val mViewModel: CreatePasswordViewModel by lazy {
        ViewModelProvider(requireActivity(), mViewModelFactory).get(CreatePasswordViewModel::class.java)
    }
    /**
     * Assigned in onAttach; render, onDisable and onEnable all call it.
     */
    private lateinit var mListener: SignInPasswordListener


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreatePasswordStepBinding.inflate(inflater, container, false)
        activity?.hideKeyboard()

        return binding.getRoot()
    }

    override fun onResume() {
        binding.setPasswordLayout.hint = getString(R.string.resetPassword)
        binding.confirmPasswordLayout.hint = getString(R.string.confirmPassword)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservation()
        initListeners()
    }


    private fun initViews() {
        binding.run {
            setPasswordEt.transformationMethod = PasswordTransformationMethod()
            confirmPasswordEt.transformationMethod = PasswordTransformationMethod()
            txtUserEmail.text = getEmail()
            hideError()
        }
    }

    private fun initListeners() {
        with(binding) {
            confirmPasswordEt.onKeyboardGoActionClicked { createPassword() }
            resetPasswordBtn.onClick { createPassword() }
        }
    }

    private fun createPassword() {
        // Clears the old message before submitting; visibility is left to the next render.
        binding.txtError.text = ""
        val email = getEmail()
         val password = binding.setPasswordEt.text.toString()
        val confirmPassword = binding.confirmPasswordEt.text.toString()
        // No checking happens here; both raw strings go to the view model as typed.
        mViewModel.createUserPassword(email = email, confirmPassword = confirmPassword, password = password, userId = getUserId(), portalId = getPortalId())
    }

    private fun initObservation() {
        mViewModel.createPasswordUIModel.observe(viewLifecycleOwner) { uiModel ->
            render(uiModel)
        }
    }

    private fun render(uiModel: CreatePasswordUIModel) {
        // Every emission sets the enabled state, so a model that is not loading always re-enables
        // the button and the host.
        if (uiModel.showLoading) onDisable() else onEnable()
        // The error is a string resource id; a null error hides and empties the message.
        uiModel.error?.let {
            showError(it)
        } ?: hideError()
        // The flags are nullable, so comparing with true treats null as false; the checks are
        // independent, so one model could fire both callbacks.
        if (true == uiModel.showNextPage) mListener.onValidPassword()
        if (true == uiModel.returnToEmailStep) mListener.onPaymentError(uiModel.isDeactivated)
    }

    private fun onDisable() {
        activity?.hideKeyboard()
        binding.resetPasswordBtn.disable(true)
        mListener.disableInteraction(true)
        binding.progressResetPassword.visible(true)
    }

    private fun onEnable() {
        binding.resetPasswordBtn.enable(true)
        mListener.disableInteraction(false)
        binding.progressResetPassword.visible(false)
    }

    /**
     * Attaching fails with IllegalStateException unless the host implements
     * SignInPasswordListener.
     */
    override fun onAttach(context: Context) {
        if (context !is SignInPasswordListener) {
            throw IllegalStateException("Activity should implement SingInPasswordListener")
        }
        mListener = context
        super.onAttach(context)
    }

    private fun showError(message: Int) {
        binding.txtError.text = getString(message)
        binding.txtError.visible(true)
    }

    private fun hideError() {
        binding.txtError.visible(false)
        binding.txtError.text = ""
    }

    /**
     * Each getter throws IllegalStateException when its key is absent, so the fragment must come
     * from newInstance, because the keys are private.
     */
    private fun getEmail() : String{
        return arguments?.getString(EMAIL_KEY) ?: throw IllegalStateException("email not found")
    }
    private fun getUserId() : String{
        return arguments?.getString(USER_ID_KEY) ?: throw IllegalStateException("userId not found")
    }
    private fun getPortalId() : String{
        return arguments?.getString(PORTAL_ID_KEY) ?: throw IllegalStateException("portalId not found")
    }

    companion object {
        private const val EMAIL_KEY = "EMAIL_KEY"
        private const val USER_ID_KEY = "USER_ID_KEY"
        private const val PORTAL_ID_KEY = "PORTAL_ID_KEY"

        @JvmStatic
        fun newInstance(email: String, userId: String, portalId: String) = CreatePasswordFragment().apply {
            arguments = Bundle().apply {
                putString(EMAIL_KEY, email)
                putString(USER_ID_KEY, userId)
                putString(PORTAL_ID_KEY, portalId)
            }
        }

    }

}
