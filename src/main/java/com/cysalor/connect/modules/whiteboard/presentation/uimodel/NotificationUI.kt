/*
 * Groups the mutable display state of a notification view as a data class, so instances compare by
 * value.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

import com.google.android.material.internal.ViewUtils

/**
 * count may be null, but countString is never null; padding uses Material's RelativePadding type.
 */
data class NotificationUI(var count: Int?,
                          var countString: String,
                          var isCountUpdated: Boolean,
                          var background: Int,
                          var padding: ViewUtils.RelativePadding,
                          var isMainNotificationViewClicked: Boolean,
                          var hasMessagesNewNotifications: Boolean)
