/*
 * Adds EmailStepViewModel to a Dagger map of ViewModel bindings keyed by its class;
 * SignInFragmentBuilder installs this module in the email-step fragment's subcomponent.
 */
package com.cysalor.connect.modules.usermanagement.di

import androidx.lifecycle.ViewModel

import com.cysalor.connect.core.di.TutoringViewModelKey
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.EmailStepViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class EmailStepViewModelModule {

    @TutoringViewModelKey(EmailStepViewModel::class)
    @Binds
    @IntoMap
    internal abstract fun bindEmailStepViewModel(viewModel: EmailStepViewModel): ViewModel
}
