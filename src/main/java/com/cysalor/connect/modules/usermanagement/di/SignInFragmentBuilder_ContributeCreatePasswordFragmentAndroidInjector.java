package com.cysalor.connect.modules.usermanagement.di;

import com.cysalor.connect.modules.usermanagement.presentation.view.CreatePasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here lets SignInActivity's subcomponent build a fresh
 * CreatePasswordFragmentSubcomponent for each CreatePasswordFragment it injects.
 */
@dagger.Module(subcomponents = SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector.CreatePasswordFragmentSubcomponent.class)
public abstract class SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector {

    private SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector() {
    }

    /**
     * dagger.android finds this factory through the map entry keyed by CreatePasswordFragment.class.
     */
    @Binds
    @IntoMap
    @ClassKey(CreatePasswordFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory
            (CreatePasswordFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = CreatePasswordViewModelModule.class)
    public interface CreatePasswordFragmentSubcomponent extends AndroidInjector<CreatePasswordFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CreatePasswordFragment> {
        }
    }
}
