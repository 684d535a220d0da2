// Stand-in for the maker's cloudmessaging library: the injector module dagger-android writes for
// CloudMessagingModule's contributeFcmNotificationService (library module CloudMessaging_googleRelease,
// hence the name), written by hand: a fresh subcomponent injects each CloudMessagingService.
package com.cysalor.cloudmessaging.di;

import com.cysalor.cloudmessaging.presentation.CloudMessagingService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.CloudMessagingServiceSubcomponent.class)
public abstract class CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease {

    private CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease() {
    }

    @Binds
    @IntoMap
    @ClassKey(CloudMessagingService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            CloudMessagingServiceSubcomponent.Factory builder);

    @Subcomponent
    public interface CloudMessagingServiceSubcomponent extends AndroidInjector<CloudMessagingService> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CloudMessagingService> {
        }
    }
}
