// Stand-in for the maker's cloudmessaging library: the push messaging service. firebase-messaging
// is not used; this is a plain Service whose onMessageReceived takes a message's data map (and
// onNewToken a new token), so a test or a try can deliver a push. A message becomes a notification
// on the channel the app's NotificationHandling names, opening the app's target intent.
package com.cysalor.cloudmessaging.presentation

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cysalor.cloudmessaging.NotificationHandling
import com.cysalor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.cysalor.cloudmessaging.presentation.viewmodel.CMTokenViewModel
import com.google.gson.Gson
import dagger.android.AndroidInjection
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class CloudMessagingService : Service() {

    @Inject
    lateinit var notificationHandling: NotificationHandling

    @Inject
    lateinit var cMTokenViewModel: CMTokenViewModel

    @Inject
    lateinit var cMCountViewModel: CMCountViewModel

    @Inject
    lateinit var json: Gson

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        notificationHandling.createNotificationChannels()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        cMTokenViewModel.clear()
        cMCountViewModel.clear()
        super.onDestroy()
    }

    fun onNewToken(token: String) {
        cMTokenViewModel.onNewToken(token)
    }

    /**
     * [data] is the message's data payload; its "title" and "body" are shown. Returns the id of
     * the notification posted, or null when the app wants none for this message.
     */
    fun onMessageReceived(data: Map<String, String>): Int? {
        val required = notificationHandling.provideNotificationRequiredData(json.toJson(data)) ?: return null
        val channelId = required[KEY_CHANNEL_ID] ?: return null
        required[KEY_SCREEN_NAME]?.takeIf { notificationHandling.saveScreensNotificationCount() }
            ?.let { cMCountViewModel.onMessageReceived(it) }

        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(notificationHandling.provideNotificationSmallIcon())
            .setContentTitle(data[KEY_TITLE])
            .setContentText(data[KEY_BODY])
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationHandling.provideTargetIntent()?.let { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
            builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, flags))
        }
        val id = nextNotificationId.incrementAndGet()
        NotificationManagerCompat.from(this).notify(id, builder.build())
        return id
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_BODY = "body"
        const val KEY_SCREEN_NAME = "screenName"
        const val KEY_CHANNEL_ID = "channelId"
        private val nextNotificationId = AtomicInteger(0)
    }
}
