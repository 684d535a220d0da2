package com.cysalor.connect.core.di;

import com.cysalor.connect.modules.splash.di.SplashViewModelModule;
import com.cysalor.connect.modules.splash.presentation.view.SplashActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here lets the app component build a fresh
 * SplashActivitySubcomponent for each SplashActivity it injects.
 */
@dagger.Module(subcomponents = ActivitiesModule_ContributeSplashActivityAndroidInjector.SplashActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeSplashActivityAndroidInjector {

    private ActivitiesModule_ContributeSplashActivityAndroidInjector() {
    }

    /**
     * dagger.android finds this factory through the map entry keyed by SplashActivity.class.
     */
    @Binds
    @IntoMap
    @ClassKey(SplashActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory
            (SplashActivitySubcomponent.Factory builder);

    /**
     * Unscoped: each injection gets new use cases over the app-wide repositories.
     */
    @Subcomponent(modules = SplashViewModelModule.class)
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SplashActivity> {
        }
    }
}
