package com.cysalor.connect.core.di;

import com.cysalor.connect.modules.attachments.di.AttachmentModule;
import com.cysalor.connect.modules.screen_logging.di.LoggingDataModule;
import com.cysalor.connect.modules.whiteboard.di.ProvidersModule;
import com.cysalor.connect.modules.whiteboard.di.WhiteboardModule;
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope;
import com.cysalor.connect.modules.whiteboard.di.WhiteboardViewModelModule;
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here lets the app component build a fresh
 * WhiteboardActivitySubcomponent for each WhiteboardActivity it injects.
 */
@dagger.Module(subcomponents = ActivitiesModule_ContributeWhiteboardActivityAndroidInjector.WhiteboardActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeWhiteboardActivityAndroidInjector {

    private ActivitiesModule_ContributeWhiteboardActivityAndroidInjector() {
    }

    /**
     * dagger.android finds this factory through the map entry keyed by WhiteboardActivity.class.
     */
    @Binds
    @IntoMap
    @ClassKey(WhiteboardActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory
            (WhiteboardActivitySubcomponent.Factory builder);

    /**
     * Bindings marked WhiteboardScope live as long as one WhiteboardActivity (one session screen).
     * The RTCModule the implementation is created with is sessionlibrary's plain stand-in class,
     * reached through its hand-written factories, so it is not listed here.
     */
    @Subcomponent(modules = {WhiteboardModule.class, WhiteboardViewModelModule.class, ProvidersModule.class,
            LoggingDataModule.class, AttachmentModule.class})
    @WhiteboardScope
    public interface WhiteboardActivitySubcomponent extends AndroidInjector<WhiteboardActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WhiteboardActivity> {
        }
    }
}
