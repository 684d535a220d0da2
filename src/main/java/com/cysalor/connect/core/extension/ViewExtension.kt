package com.cysalor.connect.core.extension

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ScrollView

import androidx.annotation.AnimRes

import com.cysalor.connect.base.presentation.view.OnSingleClickListener

/**
 * Clicks closer together than OnSingleClickListener allows are dropped.
 */
fun View.onClick(action: () -> Unit) {
    setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(v: View) = action()
    })
}

/**
 * Shows the view, or removes it from the layout (GONE) when [show] is false.
 */
fun View.visible(show: Boolean = true) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * Removes the view from the layout (GONE) when [hidden] is true, shows it otherwise.
 */
infix fun View.hide(hidden: Boolean) {
    visibility = if (hidden) View.GONE else View.VISIBLE
}

fun View.enable(enabled: Boolean) {
    isEnabled = enabled
}

fun View.disable(disabled: Boolean) {
    isEnabled = !disabled
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * Runs [action] when the keyboard's Go key is pressed (the field needs imeOptions="actionGo").
 */
fun EditText.onKeyboardGoActionClicked(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_GO) {
            action()
            true
        } else {
            false
        }
    }
}

/**
 * Scrolls to the end of the content after the pending layout pass, without moving focus.
 */
fun ScrollView.scrollToBottom() {
    post {
        val content = getChildAt(childCount - 1) ?: return@post
        smoothScrollTo(0, content.bottom + paddingBottom - height)
    }
}

/**
 * Slides the view in from one view height above its place.
 */
fun View.slideDown(duration: Long, onAnimationEnd: () -> Unit = {}) {
    translationY = -height.toFloat()
    animate()
        .translationY(0f)
        .setDuration(duration)
        .withEndAction { onAnimationEnd() }
        .start()
}

/**
 * Slides the view up by its own height, out of its place.
 */
fun View.slideUp(duration: Long, onAnimationEnd: () -> Unit = {}) {
    animate()
        .translationY(-height.toFloat())
        .setDuration(duration)
        .withEndAction { onAnimationEnd() }
        .start()
}

fun View.startCustomAnimation(@AnimRes animation: Int) {
    startAnimation(AnimationUtils.loadAnimation(context, animation))
}

/**
 * Margins are in pixels and apply only when the parent gives margin layout params.
 */
fun View.setMarginBottom(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = margin
        layoutParams = it
    }
}

fun View.setMarginEnd(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginEnd = margin
        layoutParams = it
    }
}

/**
 * Sets the layout width and height in pixels.
 */
fun View.setSize(width: Int, height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}
