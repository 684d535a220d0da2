/*
 * Shows a centered sign-out confirmation dialog with cancel and confirm actions. The host sets the
 * two callback properties. Each tap runs the matching callback if one is set and then dismisses
 * the dialog. Size, background and gravity come from the BaseDialogFragment overrides.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.BaseDialogFragment
import com.cysalor.connect.core.extension.getResDimenPx
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.databinding.DialogConfirmSignOutBinding

class ConfirmSignOutDialog : BaseDialogFragment() {

    private lateinit var binding: DialogConfirmSignOutBinding

    /**
     * Both callbacks are optional. If one is null, the matching tap only dismisses the dialog.
     */
    var onCancelClicked: (() -> Unit)? = null
    var onConfirmClicked: (() -> Unit)? = null

    override fun getLayoutView(): View =
        binding.root

    /**
     * The !! throws if the background drawable cannot be loaded.
     */
    override fun getDialogBackground(): Drawable =
        ContextCompat.getDrawable(requireContext(), R.drawable.bg_sign_out_confirmation_dialog)!!

    override fun getDialogGravity(): Int =
        Gravity.CENTER

    override fun getDialogHeight(): Int =
        requireContext().getResDimenPx(R.dimen.sign_out_confirmation_dialog_height)

    override fun getDialogWidth(): Int =
        requireContext().getResDimenPx(R.dimen.confirm_sign_out_dialog_width)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned before super.onCreateView, because getLayoutView reads this
        // lateinit property, and reading it unassigned throws.
        binding = DialogConfirmSignOutBinding.inflate(inflater, container, false)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Each callback runs before dismiss, so the host acts while the dialog is still
            // attached.
            cancelSignOutDialogTV.onClick {
                onCancelClicked?.invoke()
                dismiss()
            }
            signOutDialogTV.onClick {
                onConfirmClicked?.invoke()
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance() = ConfirmSignOutDialog()
    }
}
