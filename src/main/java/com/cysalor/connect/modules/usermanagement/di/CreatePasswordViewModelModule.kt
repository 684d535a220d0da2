/*
 * Adds CreatePasswordViewModel to the multibound ViewModel map under its class key. The binding
 * has no scope, so any sharing depends on the view model's own annotations.
 */
package com.cysalor.connect.modules.usermanagement.di

import androidx.lifecycle.ViewModel

import com.cysalor.connect.core.di.TutoringViewModelKey
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.CreatePasswordViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class CreatePasswordViewModelModule {

    @TutoringViewModelKey(CreatePasswordViewModel::class)
    @Binds
    @IntoMap
    internal abstract fun bindCreatePasswordViewModel(viewModel: CreatePasswordViewModel): ViewModel
}
