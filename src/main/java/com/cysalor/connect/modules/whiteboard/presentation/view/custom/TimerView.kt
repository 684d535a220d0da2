/*
 * Inflates the session timer layout into itself and fills in the hours, minutes and seconds
 * strings from a TimerUI. The hours group is shown only for a positive numeric value.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.custom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.TimerUI

class TimerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


  init {
    LayoutInflater.from(context).inflate(R.layout.layout_session_timer, this)
  }

  fun showTimer(model: TimerUI) {

    // Shows hours only when the string is all digits and parses above zero: "02" shows, while
    // "00", "" or a value too large for Long parses to zero or null and hides the group.
    if (TextUtils.isDigitsOnly(model.hours) && (model.hours.toLongOrNull() ?: 0) > 0) {
      findViewById<LinearLayout>(R.id.llHours).visible(true)

      findViewById<TextView>(R.id.tvCountDownTimerHours).text = model.hours
    } else {
      findViewById<LinearLayout>(R.id.llHours).visible(false)
    }

    // Minutes and seconds are written exactly as given, with no check.
    findViewById<TextView>(R.id.tvCountDownTimerMinutes).text = model.minutes
    findViewById<TextView>(R.id.tvCountDownTimerSeconds).text = model.seconds
  }
}
