package com.cysalor.connect.modules.usermanagement.di

import javax.inject.Scope

/**
 * Lives as long as one SignInActivity subcomponent: the authentication repository bound with it
 * is shared by the sign-in steps of that screen.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthenticationScope
