package com.cysalor.connect.core.di;

import com.cysalor.connect.modules.attachments.di.AttachmentModule;
import com.cysalor.connect.modules.main.di.MainActivityFragmentBuilder;
import com.cysalor.connect.modules.main.di.MainActivityScope;
import com.cysalor.connect.modules.main.di.MainViewModelModule;
import com.cysalor.connect.modules.main.presentation.view.MainActivity;
import com.cysalor.connect.modules.payment.di.PaymentModule;
import com.cysalor.connect.modules.screen_logging.di.LoggingDataModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here lets the app component build a fresh
 * MainActivitySubcomponent for each MainActivity it injects.
 */
@dagger.Module(subcomponents = ActivitiesModule_ContributeMainActivityAndroidInjector.MainActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeMainActivityAndroidInjector {

    private ActivitiesModule_ContributeMainActivityAndroidInjector() {
    }

    /**
     * dagger.android finds this factory through the map entry keyed by MainActivity.class.
     */
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory
            (MainActivitySubcomponent.Factory builder);

    /**
     * Bindings marked MainActivityScope live as long as one MainActivity and are shared with its
     * SessionsFragment.
     */
    @Subcomponent(modules = {MainActivityFragmentBuilder.class, MainViewModelModule.class, LoggingDataModule.class,
            AttachmentModule.class, PaymentModule.class})
    @MainActivityScope
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {
        }
    }
}
