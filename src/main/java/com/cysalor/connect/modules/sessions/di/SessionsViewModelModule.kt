/*
 * Adds SessionsViewModel to the ViewModel map under its class key. The binding has no scope, so
 * any sharing depends on SessionsViewModel's own annotations.
 */
package com.cysalor.connect.modules.sessions.di

import androidx.lifecycle.ViewModel
import com.cysalor.connect.core.di.TutoringViewModelKey
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SessionsViewModelModule {

    @Binds
    @IntoMap
    @TutoringViewModelKey(SessionsViewModel::class)
    abstract fun bindSessionsViewModel(viewModel: SessionsViewModel): ViewModel
}
