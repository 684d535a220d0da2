package com.cysalor.connect.modules.usermanagement.di;

import com.cysalor.connect.modules.usermanagement.presentation.view.SignInPasswordStepFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here lets SignInActivity's subcomponent build a fresh
 * SignInPasswordStepFragmentSubcomponent for each SignInPasswordStepFragment it injects.
 */
@dagger.Module(subcomponents = SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector.SignInPasswordStepFragmentSubcomponent.class)
public abstract class SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector {

    private SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector() {
    }

    /**
     * dagger.android finds this factory through the map entry keyed by SignInPasswordStepFragment.class.
     */
    @Binds
    @IntoMap
    @ClassKey(SignInPasswordStepFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory
            (SignInPasswordStepFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = PasswordStepViewModelModule.class)
    public interface SignInPasswordStepFragmentSubcomponent extends AndroidInjector<SignInPasswordStepFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SignInPasswordStepFragment> {
        }
    }
}
