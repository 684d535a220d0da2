/*
 * Sends a title and body straight to the cloud messaging service while the app is marked as in the
 * background, then reads the posted notification back through Robolectric's shadow of the
 * notification manager. It checks that channel "2" exists and that exactly one notification was
 * posted on it with the title and body as extras. It also checks that its content intent starts
 * MainActivity.
 */
package com.cysalor.connect.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.cysalor.cloudmessaging.presentation.CloudMessagingService
import com.cysalor.connect.core.application.TutoringApplication
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 13: a push message becomes a notification that opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun aPushMessageShowsANotificationThatOpensTheMainScreen() {
        // The app has no screen open: the push arrives in the background.
        TutoringApplication.isInBackground = true
        // setupService builds the service and runs its onCreate, so it is attached to the
        // application before a message is handed to it.
        val service = Robolectric.setupService(CloudMessagingService::class.java)
        service.onMessageReceived(mapOf("title" to "Algebra revision", "body" to "Your session starts now"))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(manager.getNotificationChannel("2"))
        // single() fails on zero or on more than one notification, so posting twice for one
        // message also breaks the test.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("2", notification.channelId)
        assertEquals("Algebra revision", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Your session starts now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The shadow of the content PendingIntent exposes the Intent it wraps and whether it was
        // made for an activity.
        val opens = shadowOf(notification.contentIntent)
        assertEquals(true, opens.isActivityIntent)
        assertEquals(MainActivity::class.java.name, opens.savedIntent.component?.className)
    }
}
