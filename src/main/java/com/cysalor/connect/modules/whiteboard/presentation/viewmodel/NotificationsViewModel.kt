/*
 * Holds the notification badge state in a LiveData that starts from a fixed initial value. It adds
 * each count emitted by the messages-notifications use case to the stored count, but only while
 * the main view is not marked clicked. A click resets that state, and the subscription is added to
 * compositeDisposable.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.android.material.internal.ViewUtils
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetMessagesNotificationsCountChangeUseCase
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.NotificationUI
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper.mapToNotificationUI
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import javax.inject.Inject
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers

class NotificationsViewModel @Inject constructor(
    private val getMessagesNotificationsCountUseCase: GetMessagesNotificationsCountChangeUseCase
): TutoringViewModel() {

    /**
     * Set in init before the stream starts, so the `!!` reads in the stream and in the click
     * handler find a value.
     */
    val notificationsUpdateEvent: MutableLiveData<NotificationUI> = MutableLiveData()

    private fun getNewStatus(
        ui: NotificationUI,
        newCount: Int,
        studentsNotification: Boolean? = null,
        messagesNotifications: Boolean? = null
    ): NotificationUI {
        return ui.mapToNotificationUI(newCount, studentsNotification, messagesNotifications)
    }

    init {
        // Must run before subscribing, because the filter and map dereference the value with `!!`.
        notificationsUpdateEvent.value = INITIAL_VIEW
        observeOnMessagesNotificationCount()
    }

    private fun observeOnMessagesNotificationCount() {
        getMessagesNotificationsCountUseCase.build(Unit)
            .filter {
                // While the view is marked clicked, emitted counts are dropped, not held for
                // later.
                notificationsUpdateEvent.value!!.isMainNotificationViewClicked.not()
            }
            .map {
                    // Counts accumulate: a stored count of 3 and an emission of 2 give 5, with the
                    // messages flag set to true.
                    count -> getNewStatus(notificationsUpdateEvent.value!!, getTotalNotificationsCount(count), messagesNotifications = true)
            }
            .applyAsyncSchedulers()
            .subscribe({
                notificationsUpdateEvent.value = it
            }, {
                CysalorLogger.error(LogSource.WHITEBOARD, "notificationCounter", it)
            }).addTo(compositeDisposable)
    }

    private fun getTotalNotificationsCount(newCount: Int): Int {
        // Falls back to the new count alone only when the value or its count is null.
        return notificationsUpdateEvent.value?.count?.plus(newCount) ?: newCount
    }

    fun setMainNotificationViewClick(isClicked: Boolean) {
        // Clicking the main view also clears the count and the leading text/flag
        notificationsUpdateEvent.value = notificationsUpdateEvent.value!!.
            copy(0, "", false, isMainNotificationViewClicked = isClicked)
    }

    companion object {
        private val INITIAL_VIEW = NotificationUI(0, "", false, R.drawable.bg_circular_red,
            ViewUtils.RelativePadding(0,0,0,0), false, false)
    }
}
