/*
 * Makes Dagger generate an AndroidInjector subcomponent for each sign-in step fragment. Each
 * fragment is injected from the activity's graph plus its own view model module. A view model
 * bound in one step's module is visible only inside that fragment's subcomponent, so a new step
 * needs both a module and a method here.
 */
package com.cysalor.connect.modules.usermanagement.di

import com.cysalor.connect.modules.usermanagement.presentation.view.CreatePasswordFragment
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInEmailStepFragment
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInPasswordStepFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The sign-in steps, each with its own view model. They live in SignInActivity's subcomponent and
 * share its AuthenticationRepository.
 */
@Module
abstract class SignInFragmentBuilder {

    @ContributesAndroidInjector(modules = [EmailStepViewModelModule::class])
    abstract fun contributeEmailFragmentAndroidInjector(): SignInEmailStepFragment

    @ContributesAndroidInjector(modules = [PasswordStepViewModelModule::class])
    abstract fun contributeSignInFragmentAndroidInjector(): SignInPasswordStepFragment

    @ContributesAndroidInjector(modules = [CreatePasswordViewModelModule::class])
    abstract fun contributeCreatePasswordFragmentAndroidInjector(): CreatePasswordFragment
}
