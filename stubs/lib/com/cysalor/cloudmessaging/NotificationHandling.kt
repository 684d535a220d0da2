// Stand-in for the maker's cloudmessaging library: what the app tells the messaging service about
// its notifications (the app implements it; CloudMessagingService calls it).
package com.cysalor.cloudmessaging

import android.content.Intent

interface NotificationHandling {

    /** Creates the app's notification channels. */
    fun createNotificationChannels()

    /**
     * From the message's data (as JSON): the keys "screenName" and "channelId" the notification is
     * shown for; null shows no notification.
     */
    fun provideNotificationRequiredData(dataPayloadJson: String): HashMap<String, String?>?

    /** The intent a tap on the notification starts (null: none). */
    fun provideTargetIntent(): Intent?

    fun provideNotificationSmallIcon(): Int

    /** True to count received messages per screen. */
    fun saveScreensNotificationCount(): Boolean
}
