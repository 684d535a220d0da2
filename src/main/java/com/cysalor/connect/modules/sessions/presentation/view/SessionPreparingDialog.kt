/*
 * Shows a centered modal with a progress bar, a percentage label and a cancel button. Its size
 * comes from dimension resources and its drawable background goes through the base dialog's hooks.
 * onCreateView inflates the binding before delegating, so the base class can fetch the root
 * through getLayoutView. Callers push progress values into progressStream, which the view observes
 * once it is created. Callers set onCancelClicked to learn when the user cancels, and the dialog
 * then dismisses itself.
 */
package com.cysalor.connect.modules.sessions.presentation.view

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
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.databinding.DialogSessionPreperationBinding

class SessionPreparingDialog : BaseDialogFragment() {

    companion object {
        /**
         * Sets no arguments, so the dialog carries no state across recreation apart from what
         * callers reassign.
         */
        fun newInstance(): SessionPreparingDialog {
            val fragment = SessionPreparingDialog()
            return fragment
        }
    }

    private lateinit var binding: DialogSessionPreperationBinding
    /**
     * Held in a plain field, so it is lost if the fragment is recreated and must be set again by
     * the caller.
     */
    var onCancelClicked: (() -> Unit)? = null
    /**
     * Progress is read as a whole-number percentage that drives both the label and the bar.
     */
    val progressStream = SingleLiveEvent<Int>()

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun getDialogBackground(): Drawable {
        return ContextCompat.getDrawable(requireContext(), R.drawable.bg_session_preparing_dialog)!!
    }

    override fun getDialogGravity() = Gravity.CENTER

    override fun getDialogWidth(): Int {
        return requireContext().getResDimenPx(R.dimen.preparing_dialog_width)
    }

    override fun getDialogHeight(): Int {
        return requireContext().getResDimenPx(R.dimen.preparing_dialog_height)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // getLayoutView() reads binding, so binding must be assigned before super.onCreateView
        // runs, or the lateinit read throws.
        this.binding = DialogSessionPreperationBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCancelPreparing.onClick {
            // The callback runs before dismiss; when it is null the button still dismisses the
            // dialog.
            onCancelClicked?.invoke()
            dismiss()
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. For example,
        // posting 42 sets the label to "42%" and the bar's progress to 42.
        progressStream.observe(viewLifecycleOwner) {
            binding.txtProgress.text = "$it%"
            binding.progressHorizontal.progress = it
        }
    }
}
