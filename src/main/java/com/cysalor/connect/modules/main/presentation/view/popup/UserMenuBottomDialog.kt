/*
 * Shows a sign-out confirmation dialog with the user name passed in through fragment arguments,
 * plus sign-out and cancel buttons. A host creates it with newInstance and then sets
 * onLogoutClicked and onDismissListener. Sign-out runs the logout callback and then dismisses.
 * Every dismissal, cancel included, passes through onDismiss and the dismiss listener.
 * getLayoutView returns the binding that onCreateView inflates.
 */
package com.cysalor.connect.modules.main.presentation.view.popup

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.BaseDialogFragment
import com.cysalor.connect.core.extension.getResDimenPx
import com.cysalor.connect.core.extension.hideStatusBar
import com.cysalor.connect.core.extension.isLandscape
import com.cysalor.connect.core.extension.isTablet
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.databinding.DialogSignoutBinding

class UserMenuBottomDialog : BaseDialogFragment() {
    private lateinit var binding: DialogSignoutBinding
    /**
     * Set by the host after construction; while null, the sign-out button only dismisses the
     * dialog.
     */
    var onLogoutClicked: (() -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null

    companion object {
        fun newInstance(userName: String): UserMenuBottomDialog =
            UserMenuBottomDialog().apply {
                arguments = bundleOf(
                    USERNAME_KEY to userName
                )
            }
        /**
         * newInstance stores the name under this key; onViewCreated reads it back and falls back
         * to an empty string when it is absent.
         */
        private const val USERNAME_KEY = "USERNAME_KEY"
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This fires on every dismissal path, both buttons included, and always before the base
        // class handles the dismiss.
        onDismissListener?.invoke()
        super.onDismiss(dialog)
    }

    override fun getLayoutView(): View = binding.root

    override fun getDialogBackground(): Drawable =
        ContextCompat.getDrawable(requireContext(), android.R.color.transparent)!!

    override fun getDialogWidth(): Int =
        requireContext().getResDimenPx(R.dimen.sign_out_dialog_width)

    override fun getDialogHeight(): Int =
        requireContext().getResDimenPx(R.dimen.sign_out_dialog_height)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hides the status bar only on a non-tablet in landscape, so tablets and portrait keep it.
        // This happens before super.onCreate runs.
        activity?.takeIf { !it.isTablet() }?.let { if (it.isLandscape()) activity?.hideStatusBar() }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // getLayoutView reads this lateinit binding, so it must be assigned before
        // super.onCreateView. Otherwise that read throws UninitializedPropertyAccessException.
        binding = DialogSignoutBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The logout callback runs first and dismiss follows, so onLogoutClicked always fires
        // before onDismissListener.
        binding.btnSignout.onClick {
            onLogoutClicked?.invoke()
            dismiss()
        }
        binding.btnCancel.onClick { dismiss() }
        binding.txtUserEmail.text = arguments?.getString(USERNAME_KEY) ?: ""
    }

}
