/*
 * Builds a fresh notification badge model from a new count. The background drawable and padding
 * are picked from the count's size, and the shown text is capped at "999+". The click flag is
 * always carried over from the receiver, and the messages flag is too unless a new value is
 * passed.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper

import com.google.android.material.internal.ViewUtils
import com.cysalor.connect.R
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.NotificationUI

fun NotificationUI.mapToNotificationUI(
    newCount: Int,
    hasStudentsNotifications: Boolean? = null,
    hasMessagesNotifications: Boolean? = null,
): NotificationUI {
    val padding: ViewUtils.RelativePadding
    val background: Int
    when {
        // Counts from 100 to 999 take the wide red background with 12 horizontal padding, smaller
        // ones the circular background, and larger ones ("999+") the wide one with 10 padding.
        newCount in 100..999 -> {
            padding = ViewUtils.RelativePadding(12, 0, 12, 0)
            background = R.drawable.bg_red_redious_10
        }
        // Reached only for counts below 100, which includes 0 and negative values.
        newCount <= 999 -> {
            padding = ViewUtils.RelativePadding(2, 2, 2, 2)
            background = R.drawable.bg_circular_red_with_white_stroke
        }
        else -> {
            // Counts of 1000 or more land here. For example, 1500 gets padding 10 and the text
            // "999+".
            padding = ViewUtils.RelativePadding(10, 0, 10, 0)
            background = R.drawable.bg_red_redious_10
        }
    }
    val countText = if (newCount > 999) "999+" else newCount.toString()
    // A zero count clears the number and hides the badge. Negative counts stay visible and keep
    // their number.
    val count = if (newCount == 0) null else newCount
    val isVisible = newCount != 0
    val isMainNotificationViewClicked = this.isMainNotificationViewClicked
    // A null argument keeps the receiver's current messages flag, so callers can update the count
    // alone.
    val hasMessagesNewNotifications = hasMessagesNotifications ?: this.hasMessagesNewNotifications
    return NotificationUI(
        count,
        countText,
        isVisible,
        background,
        padding,
        isMainNotificationViewClicked,
        hasMessagesNewNotifications
    )
}
