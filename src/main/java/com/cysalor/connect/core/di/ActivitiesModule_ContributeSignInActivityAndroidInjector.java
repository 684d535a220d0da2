package com.cysalor.connect.core.di;

import com.cysalor.connect.modules.payment.di.PaymentModule;
import com.cysalor.connect.modules.usermanagement.di.AuthenticationModule;
import com.cysalor.connect.modules.usermanagement.di.AuthenticationScope;
import com.cysalor.connect.modules.usermanagement.di.SignInFragmentBuilder;
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here lets the app component build a fresh
 * SignInActivitySubcomponent for each SignInActivity it injects.
 */
@dagger.Module(subcomponents = ActivitiesModule_ContributeSignInActivityAndroidInjector.SignInActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeSignInActivityAndroidInjector {

    private ActivitiesModule_ContributeSignInActivityAndroidInjector() {
    }

    /**
     * dagger.android finds this factory through the map entry keyed by SignInActivity.class.
     */
    @Binds
    @IntoMap
    @ClassKey(SignInActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory
            (SignInActivitySubcomponent.Factory builder);

    /**
     * Bindings marked AuthenticationScope live as long as one SignInActivity and are shared by its
     * sign-in steps.
     */
    @Subcomponent(modules = {SignInFragmentBuilder.class, AuthenticationModule.class, PaymentModule.class})
    @AuthenticationScope
    public interface SignInActivitySubcomponent extends AndroidInjector<SignInActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SignInActivity> {
        }
    }
}
