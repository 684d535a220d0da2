package com.cysalor.connect.modules.sessions.di

import javax.inject.Scope

/**
 * Lives as long as one SessionsFragment subcomponent: the repository, use cases and view model
 * marked with it are shared inside one sessions screen.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class SessionsScope
