/*
 * Gives the cloud-messaging library this app's notification behavior through NotificationHandling.
 * It creates a single session channel, returns a fixed routing map, and picks the tap intent based
 * on whether the app is in the background. It also supplies the launcher icon as the small icon
 * and returns false from saveScreensNotificationCount.
 */
package com.cysalor.connect.modules.notification.data

import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.cysalor.cloudmessaging.NotificationHandling
import com.cysalor.cloudmessaging.presentation.createNotificationChannel
import com.cysalor.connect.R
import com.cysalor.connect.core.application.TutoringApplication
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import javax.inject.Inject

class NotificationHandlingImp @Inject constructor(
    private val context: Context,
    private val json: Gson
) : NotificationHandling {

    override fun createNotificationChannels() {
        // Notification channels exist only from API 26 (O), so nothing is created on older
        // devices.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            createNotificationChannel(context, NOTIFICATION_SESSION_CHANNEL_ID, NOTIFICATION_SESSION_CHANNEL_NAME)
        }
    }

    /**
     * Returns the same map whatever dataPayloadJson contains: it routes to the SessionsList screen
     * on the channel created above.
     */
    override fun provideNotificationRequiredData(dataPayloadJson: String): HashMap<String, String?>? {
        return hashMapOf<String, String?>().apply {
            this["screenName"] = "SessionsList"
            this["channelId"] = NOTIFICATION_SESSION_CHANNEL_ID
        }
    }

    override fun provideTargetIntent(): Intent? {
        // In the foreground this returns a bare Intent with no component, and in the background it
        // returns one that opens MainActivity.
        return if (!TutoringApplication.isInBackground)
            Intent()
        else
            Intent(context, MainActivity::class.java)
    }

    override fun provideNotificationSmallIcon(): Int {
        return R.mipmap.ic_launcher
    }

    override fun saveScreensNotificationCount(): Boolean {
        return false
    }

    data class DataPayload(
        @SerializedName("screen")
        val screenName: String,
        @SerializedName("id")
        val id: String
    )

    companion object {
        private const val NOTIFICATION_SESSION_CHANNEL_ID = "2"
        private const val NOTIFICATION_SESSION_CHANNEL_NAME = "Session"
    }
}
