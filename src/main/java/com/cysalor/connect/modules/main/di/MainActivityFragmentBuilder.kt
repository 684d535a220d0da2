/*
 * Dagger Android module that generates an injector for SessionsFragment, scoped to SessionsScope
 * and built with the sessions view-model and sessions modules, so the fragment's dependencies can
 * be injected.
 */
package com.cysalor.connect.modules.main.di

import com.cysalor.connect.modules.sessions.di.SessionsModule
import com.cysalor.connect.modules.sessions.di.SessionsScope
import com.cysalor.connect.modules.sessions.di.SessionsViewModelModule
import com.cysalor.connect.modules.sessions.presentation.view.SessionsFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MainActivityFragmentBuilder {

    @SessionsScope
    @ContributesAndroidInjector(
        modules = [
            SessionsViewModelModule::class,
            SessionsModule::class
        ]
    )
    abstract fun contributeSessionsFragmentAndroidInjector(): SessionsFragment
}
