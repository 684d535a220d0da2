package com.cysalor.connect.modules.usermanagement.di;

import com.cysalor.connect.modules.usermanagement.presentation.view.SignInEmailStepFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here lets SignInActivity's subcomponent build a fresh
 * SignInEmailStepFragmentSubcomponent for each SignInEmailStepFragment it injects.
 */
@dagger.Module(subcomponents = SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector.SignInEmailStepFragmentSubcomponent.class)
public abstract class SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector {

    private SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector() {
    }

    /**
     * dagger.android finds this factory through the map entry keyed by SignInEmailStepFragment.class.
     */
    @Binds
    @IntoMap
    @ClassKey(SignInEmailStepFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory
            (SignInEmailStepFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = EmailStepViewModelModule.class)
    public interface SignInEmailStepFragmentSubcomponent extends AndroidInjector<SignInEmailStepFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SignInEmailStepFragment> {
        }
    }
}
