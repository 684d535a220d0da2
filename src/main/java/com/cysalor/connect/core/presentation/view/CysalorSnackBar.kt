/*
 * Shows a one-line message bar that inflates its layout into itself and starts invisible.
 * showMessage fills in the text and tag, wires the action view to hide the bar, and slides the bar
 * down if it is not already showing. When the slide-down ends, a handler may post an auto-hide
 * based on duration. hideWithAnimation cancels that post and slides the bar up.
 */
package com.cysalor.connect.core.presentation.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.slideDown
import com.cysalor.connect.core.extension.slideUp

class CysalorSnackBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * View.inflate with a non-null root returns that root, so this holds the bar itself and the
     * tag is set on the bar.
     */
    private var snackBarView: View? = null
    var animationDuration: Long = 300
    private val shortDuration = 700L
    private val longDuration = 1500L
    /**
     * With INFINITE the bar stays until the action view is tapped or hideWithAnimation is called.
     * The value is read when the slide-down ends, so a change made before then still applies.
     */
    var duration = CysalorSnackBarDuration.INFINITE
    var isShowing: Boolean = false
        private set
    /**
     * Holds the pending auto-hide so hideWithAnimation can remove it.
     */
    private val autoHideHandler = Handler()

    init {
        snackBarView = View.inflate(context, R.layout.snack_bar_view, this)
        visibility = View.INVISIBLE
    }

    fun showMessage(message: String, tag: String? = null) {
        snackBarView?.apply {
            findViewById<TextView>(R.id.messageTV).text = message
            this.tag = tag
            // The click listener is set again on every message, so the action view always hides
            // the current message.
            findViewById<View>(R.id.actionIV)
                .onClick { hideWithAnimation() }
            // A message shown while the bar is up only replaces the text. There is no new slide,
            // and any auto-hide already posted still fires at its first time.
            if (!isShowing) beginAnimation() else visibility = View.VISIBLE
        }

    }

    private fun beginAnimation() {
        isShowing = true
        visibility = View.VISIBLE
        slideDown(
            duration = animationDuration,
            onAnimationEnd = {
                // Auto-hide after the chosen duration unless it stays until dismissed
                if (duration != CysalorSnackBarDuration.INFINITE)
                    autoHideHandler.postDelayed(
                        { hideWithAnimation() },
                        when (duration) {
                            // For example, SHORT hides the bar 700 ms after the slide-down ends.
                            // The full time is then 300 + 700 ms with the default animation.
                            CysalorSnackBarDuration.SHORT -> shortDuration
                            CysalorSnackBarDuration.LONG -> longDuration
                            else -> longDuration
                        }
                    )
            }
        )
    }

    /**
     * isShowing is cleared as the slide-up starts, so a message shown meanwhile slides the bar down
     * again (which cancels this slide and its end). A pending auto-hide is dropped. The caller's
     * callback runs before the bar turns invisible.
     */
    fun hideWithAnimation(onAnimationEnd: () -> Unit = {}) {
        autoHideHandler.removeCallbacksAndMessages(null)
        isShowing = false
        slideUp(
            duration = animationDuration,
            onAnimationEnd = {
                onAnimationEnd()
                visibility = View.INVISIBLE
            }
        )
    }

    enum class CysalorSnackBarDuration {
        SHORT, LONG, INFINITE
    }
}
