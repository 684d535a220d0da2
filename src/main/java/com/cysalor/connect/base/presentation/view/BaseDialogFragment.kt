package com.cysalor.connect.base.presentation.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

/**
 * A dialog showing the subclass's view with its own background, size and gravity (bottom unless
 * the subclass says otherwise). The window is sized once the dialog is shown, since the dialog
 * theme resets a floating window to wrap_content when its content is set.
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayoutView(): View

    abstract fun getDialogBackground(): Drawable

    abstract fun getDialogWidth(): Int

    abstract fun getDialogHeight(): Int

    open fun getDialogGravity(): Int = Gravity.BOTTOM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = getLayoutView()

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(getDialogBackground())
            setLayout(getDialogWidth(), getDialogHeight())
            setGravity(getDialogGravity())
        }
    }
}
