package com.cysalor.connect.core.di

import com.cysalor.connect.modules.attachments.di.AttachmentModule
import com.cysalor.connect.modules.main.di.MainActivityFragmentBuilder
import com.cysalor.connect.modules.main.di.MainActivityScope
import com.cysalor.connect.modules.main.di.MainViewModelModule
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.payment.di.PaymentModule
import com.cysalor.connect.modules.screen_logging.di.LoggingDataModule
import com.cysalor.connect.modules.splash.di.SplashViewModelModule
import com.cysalor.connect.modules.splash.presentation.view.SplashActivity
import com.cysalor.connect.modules.usermanagement.di.AuthenticationModule
import com.cysalor.connect.modules.usermanagement.di.AuthenticationScope
import com.cysalor.connect.modules.usermanagement.di.SignInFragmentBuilder
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import com.cysalor.connect.modules.whiteboard.di.ProvidersModule
import com.cysalor.connect.modules.whiteboard.di.WhiteboardModule
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.di.WhiteboardViewModelModule
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * One subcomponent per activity. Their classes (ActivitiesModule_Contribute…AndroidInjector) are
 * written out next to this file in the style of the committed
 * MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector and implemented by the
 * committed DaggerAppComponent.
 */
@Module
abstract class ActivitiesModule {

    @ContributesAndroidInjector(modules = [SplashViewModelModule::class])
    abstract fun contributeSplashActivityAndroidInjector(): SplashActivity

    /** The sign-in steps share one AuthenticationRepository per SignInActivity. */
    @AuthenticationScope
    @ContributesAndroidInjector(
        modules = [
            SignInFragmentBuilder::class,
            AuthenticationModule::class,
            PaymentModule::class
        ]
    )
    abstract fun contributeSignInActivityAndroidInjector(): SignInActivity

    /** The activity and its SessionsFragment share one MainViewModel. */
    @MainActivityScope
    @ContributesAndroidInjector(
        modules = [
            MainActivityFragmentBuilder::class,
            MainViewModelModule::class,
            LoggingDataModule::class,
            AttachmentModule::class,
            PaymentModule::class
        ]
    )
    abstract fun contributeMainActivityAndroidInjector(): MainActivity

    /**
     * The Millicast RTC bindings come from sessionlibrary's RTCModule, whose stand-in is a plain
     * class reached only through its hand-written factories, so it is not listed as a module.
     */
    @WhiteboardScope
    @ContributesAndroidInjector(
        modules = [
            WhiteboardModule::class,
            WhiteboardViewModelModule::class,
            ProvidersModule::class,
            LoggingDataModule::class,
            AttachmentModule::class
        ]
    )
    abstract fun contributeWhiteboardActivityAndroidInjector(): WhiteboardActivity
}
