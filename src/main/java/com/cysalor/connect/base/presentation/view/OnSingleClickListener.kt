/*
 * Debounces clicks: onSingleClick runs only when more than 600 ms of uptime separate a click from
 * the previous one.
 */
package com.cysalor.connect.base.presentation.view

import android.os.SystemClock
import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {

    companion object {
        private const val MIN_CLICK_INTERVAL = 600L
    }

    private var mLastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentClickTime = SystemClock.uptimeMillis()
        val elapsedTime = currentClickTime - mLastClickTime
        // The time is recorded even for skipped clicks, so taps every 500 ms stay suppressed after
        // the first.
        mLastClickTime = currentClickTime

        // If lots of clicks, skip all.
        if (elapsedTime <= MIN_CLICK_INTERVAL)
            return

        this.onSingleClick(v)
    }

    abstract fun onSingleClick(v: View)
}
