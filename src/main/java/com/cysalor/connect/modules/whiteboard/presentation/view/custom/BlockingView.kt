/*
 * Acts as an overlay that, when blocked, shows a blocking layout with an optional message and
 * progress indicator and consumes every touch. block goes through showState, which makes the view
 * visible at once but attaches the new child in a posted runnable. unblock animates the view,
 * clears its children, hides it and removes the touch listener.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.startCustomAnimation
import com.cysalor.connect.core.extension.visible
import timber.log.Timber

open class BlockingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    // A raised z makes it draw above its siblings.
    z = 1f
  }

  fun block(
    msg: String? = null,
    withLoading: Boolean = false,
  ) {
    showState {
      inflate(context, R.layout.layout_blocking_view, null).apply {
        msg?.also {
          findViewById<TextView>(R.id.tvLoadingMsg)
            .text = it
        }
        findViewById<View>(R.id.pbLoading).visible(withLoading)

        this@BlockingView.startCustomAnimation(
          R.anim.slide_down
        )
      }
    }

    // swallow all touches while blocked
    setOnTouchListener { v, event ->
      return@setOnTouchListener true
    }
  }

  fun unblock() {
    startCustomAnimation(
      R.anim.slide_up
    )
    // A view that is already gone skips clearing and hiding.
    if (visibility != View.GONE) {
      removeAllViews()
      visibility = View.GONE
    }

    setOnTouchListener(null)
  }

  protected fun showState(inflater: () -> View) {

    visibility = VISIBLE
    elevation = 3f
    // Runs later through the view's message queue; removeAllViews first keeps at most one state
    // layout attached.
    post {
      Timber.d("showState: ${this.measuredWidth}")
      removeAllViews()

      addView(
        inflater(),
        LayoutParams(
          LayoutParams.MATCH_PARENT,
          LayoutParams.MATCH_PARENT
        ).apply {
          gravity = Gravity.CENTER
        })
    }
  }
}
