package com.cysalor.connect.core.di

import android.app.Application
import com.cysalor.connect.core.application.TutoringApplication

/**
 * The application's root component. Its implementation is the committed [DaggerAppComponent]
 * (app-wide bindings from AppModule, NetworkAuthModule, NetworkManagerModule and the area modules,
 * activity subcomponents from ActivitiesModule), so this interface carries no @Component: Dagger
 * would otherwise write a second DaggerAppComponent.
 */
interface AppComponent {

    fun inject(app: TutoringApplication)

    interface Builder {

        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}
