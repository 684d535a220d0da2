/*
 * Registers the Dagger-Android injector for SessionsFragment. The module declares a subcomponent
 * under SessionsScope that carries the SessionsViewModelModule and SessionsModule bindings. It
 * binds that subcomponent's factory into a map keyed by the fragment class, so injecting a
 * SessionsFragment finds its factory by looking up that class.
 */
package com.cysalor.connect.modules.main.di;

import com.cysalor.connect.modules.sessions.di.SessionsModule;
import com.cysalor.connect.modules.sessions.di.SessionsScope;
import com.cysalor.connect.modules.sessions.di.SessionsViewModelModule;
import com.cysalor.connect.modules.sessions.presentation.view.SessionsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector.SessionsFragmentSubcomponent.class)
public abstract class MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector {

    /**
     * Never instantiated; Dagger reads only the abstract binding and the annotations.
     */
    private MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(SessionsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory
            (SessionsFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = {SessionsViewModelModule.class, SessionsModule.class})
    @SessionsScope
    public interface SessionsFragmentSubcomponent extends AndroidInjector<SessionsFragment> {

        // Takes the fragment instance and returns an injector for it; Dagger writes the
        // implementation.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SessionsFragment> {
        }
    }
}
