package com.cysalor.connect.core.presentation.view

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Tells an activity when the soft keyboard opens or closes, from the window's visible frame: the
 * keyboard counts as shown when it covers more than 15% of the window. The listener gets whether
 * it is shown, its height and the visible frame, on each change only.
 */
class KeyboardLayoutObserver {

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun addKeyboardObserver(
        activity: Activity,
        listener: (isKeyboardShown: Boolean, keyboardHeight: Int, visibleRect: Rect) -> Unit
    ) {
        removeKeyboardObserver(activity)
        val rootView = activity.window.decorView
        var lastShown: Boolean? = null
        var lastHeight = -1

        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visibleRect = Rect()
            rootView.getWindowVisibleDisplayFrame(visibleRect)
            val windowHeight = rootView.rootView.height
            val keyboardHeight = (windowHeight - visibleRect.bottom).coerceAtLeast(0)
            val isShown = keyboardHeight > windowHeight * KEYBOARD_MIN_SHARE

            if (isShown != lastShown || keyboardHeight != lastHeight) {
                lastShown = isShown
                lastHeight = keyboardHeight
                listener(isShown, if (isShown) keyboardHeight else 0, visibleRect)
            }
        }
        layoutListener = globalLayoutListener
        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun removeKeyboardObserver(activity: Activity) {
        layoutListener?.let {
            activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        layoutListener = null
    }

    private companion object {
        const val KEYBOARD_MIN_SHARE = 0.15
    }
}
