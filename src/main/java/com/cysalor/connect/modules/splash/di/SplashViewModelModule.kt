/*
 * Adds SplashViewModel to the ViewModel map under its class key. The binding has no scope, so any
 * sharing depends on SplashViewModel's own annotations.
 */
package com.cysalor.connect.modules.splash.di

import androidx.lifecycle.ViewModel

import com.cysalor.connect.core.di.TutoringViewModelKey
import com.cysalor.connect.modules.splash.presentation.viewmodel.SplashViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SplashViewModelModule {

    @TutoringViewModelKey(SplashViewModel::class)
    @Binds
    @IntoMap
    internal abstract fun bindSplashViewModel(viewModel: SplashViewModel): ViewModel
}
