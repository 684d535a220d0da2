// Stand-in for the maker's dragandscale library: a plain FrameLayout container. Its
// dragOnTouchListener, set on a handle, moves the container with the finger; its
// scaleOnTouchListener, set on a corner handle, resizes it (wider towards the end side: right,
// or left in right-to-left layouts; taller downwards). Both keep the container inside its parent,
// and resizing stops at the container's minimum size (MIN_SIZE_DP when none is set).
package com.cysalor.dragandscale

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class DragAndScaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var startRawX = 0f
    private var startRawY = 0f
    private var startX = 0f
    private var startY = 0f
    private var startWidth = 0
    private var startHeight = 0

    @SuppressLint("ClickableViewAccessibility")
    val dragOnTouchListener = View.OnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                remember(event)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val parentView = parent as? View
                var newX = startX + (event.rawX - startRawX)
                var newY = startY + (event.rawY - startRawY)
                if (parentView != null) {
                    newX = newX.coerceIn(0f, maxOf(0f, (parentView.width - width).toFloat()))
                    newY = newY.coerceIn(0f, maxOf(0f, (parentView.height - height).toFloat()))
                }
                x = newX
                y = newY
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> true
            else -> false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    val scaleOnTouchListener = View.OnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                remember(event)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - startRawX
                val dy = event.rawY - startRawY
                val widthChange = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) -dx else dx
                resizeTo(startWidth + widthChange.toInt(), startHeight + dy.toInt())
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> true
            else -> false
        }
    }

    private fun remember(event: MotionEvent) {
        startRawX = event.rawX
        startRawY = event.rawY
        startX = x
        startY = y
        startWidth = width
        startHeight = height
    }

    private fun resizeTo(newWidth: Int, newHeight: Int) {
        val density = resources.displayMetrics.density
        val minWidth = if (minimumWidth > 0) minimumWidth else (MIN_SIZE_DP * density).toInt()
        val minHeight = if (minimumHeight > 0) minimumHeight else (MIN_SIZE_DP * density).toInt()
        val parentView = parent as? View
        // In right-to-left layouts the container grows leftwards, so its right edge stays put.
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        val maxWidth = when {
            parentView == null -> Int.MAX_VALUE
            rtl -> (startX + startWidth).toInt()
            else -> parentView.width - startX.toInt()
        }
        val maxHeight = parentView?.let { it.height - startY.toInt() } ?: Int.MAX_VALUE
        val w = newWidth.coerceAtMost(maxWidth).coerceAtLeast(minWidth)
        val h = newHeight.coerceAtMost(maxHeight).coerceAtLeast(minHeight)
        val params = layoutParams ?: return
        params.width = w
        params.height = h
        layoutParams = params
        if (rtl) x = startX + startWidth - w
    }

    private companion object {
        const val MIN_SIZE_DP = 120f
    }
}
