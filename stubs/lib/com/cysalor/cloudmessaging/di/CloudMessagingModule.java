// Stand-in for the maker's cloudmessaging library: its Dagger module (library module
// CloudMessaging_googleRelease, so its internal members carry that suffix; written in Java to keep
// those names). The app's component includes it and provides a NotificationHandling.
package com.cysalor.cloudmessaging.di;

import com.cysalor.cloudmessaging.data.repository.CMRepositoryImpl;
import com.cysalor.cloudmessaging.domain.repository.CMRepository;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;

@Module(includes = CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.class)
public abstract class CloudMessagingModule {

    @Binds
    @Singleton
    public abstract CMRepository provideFcmRepository$CloudMessaging_googleRelease(CMRepositoryImpl repository);
}
