/*
 * Keeps the Application passed to with() weakly; getApplication() throws if with() was never
 * called or the Application was collected.
 */
package com.cysalor.connect.core.domian

import android.app.Application

import java.lang.ref.WeakReference

object ApplicationIntegration {

    private lateinit var applicationReference: WeakReference<Application>

    fun with(application: Application) {
        applicationReference = WeakReference(application)
    }

    fun getApplication(): Application = applicationReference.get()!!
}
