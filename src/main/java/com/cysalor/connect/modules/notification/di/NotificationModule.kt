/*
 * Binds NotificationHandlingImp as the NotificationHandling implementation in the component that
 * installs this module.
 */
package com.cysalor.connect.modules.notification.di

import com.cysalor.cloudmessaging.NotificationHandling
import com.cysalor.connect.modules.notification.data.NotificationHandlingImp
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Gives the cloud-messaging service the app's notification handling.
 */
@Module
abstract class NotificationModule {

    /**
     * Singleton, so the same handler instance serves every injection in the component, and any
     * state it keeps is shared.
     */
    @Binds
    @Singleton
    internal abstract fun bindsNotificationHandling(handling: NotificationHandlingImp): NotificationHandling
}
