/*
 * Wraps a PopupWindow that holds a full-name label and a sign-out entry, shown as a dropdown under
 * an anchor view. The constructor gets the inflater, inflates the layout, wires the sign-out click
 * and builds the window, in that order, because each step needs what the one before it set.
 * openPopupWindow toggles visibility using isOpen. closePopupWindow clears the flag and dismisses
 * the window. Tapping sign-out runs onSignout and then closes the popup.
 */
package com.cysalor.connect.modules.main.presentation.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.databinding.PopupSignoutBinding

class UserMenuPopup(
    private val context: Context,
    private val onSignout: () -> Unit
) {
    private lateinit var binding: PopupSignoutBinding
    lateinit var inflater: LayoutInflater
    private lateinit var popupWindow: PopupWindow

    /**
     * The setter writes straight into the bound label; it works after construction because init
     * has already inflated the binding.
     */
    var fullName: String? = null
        set(value) {
            binding.txtFullName.text = value
            field = value
        }

    /**
     * Only openPopupWindow and closePopupWindow change this flag.
     */
    var isOpen: Boolean = false

    init {
        inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The dimension comes back as a float in pixels, and getPopup truncates it, so 240.7 gives
        // a width of 240.
        val width = context.resources.getDimension(R.dimen.pop_up_width_with_shadow)
        getContentView()
        onViewCreated()
        popupWindow =
            getPopup(width)
    }

    private fun getContentView(): View {
        binding = PopupSignoutBinding.inflate(inflater, null, false)
        return binding.root
    }

    private fun onViewCreated() = binding.run {
        containerSignout.onClick {
            onSignout()
            closePopupWindow()
        }
    }

    fun openPopupWindow(
        view: View,
        popUpY: Int = context.resources.getDimension(R.dimen.bg_popup_marge_top).toInt()
    ) {
        // Acts as a toggle: calling this while the popup is open closes it instead of showing it
        // again.
        if (!isOpen) {
            isOpen = true
            // Anchors the popup below view with no horizontal offset, popUpY pixels down, and
            // gravity 0, which means no gravity.
            popupWindow.showAsDropDown(view, 0, popUpY, 0)
        } else {
            closePopupWindow()
        }
    }


    fun closePopupWindow() {
        isOpen = false
        popupWindow.dismiss()
    }

    private fun getPopup(width: Float) = PopupWindow(
        binding.root,
        width.toInt(),
        WindowManager.LayoutParams.WRAP_CONTENT
    )

}
