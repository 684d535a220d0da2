/*
 * Adds MainViewModel to the multibound ViewModel map under its class key.
 */
package com.cysalor.connect.modules.main.di

import androidx.lifecycle.ViewModel
import com.cysalor.connect.core.di.TutoringViewModelKey
import com.cysalor.connect.modules.main.presentation.viewmodel.MainViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MainViewModelModule {

    /**
     * Scoped binding: within one MainActivity subcomponent, this map entry gives back the same
     * MainViewModel instance.
     */
    @TutoringViewModelKey(MainViewModel::class)
    @MainActivityScope
    @Binds
    @IntoMap
    internal abstract fun provideMainViewModel(viewModel: MainViewModel): ViewModel
}
