package com.cysalor.connect.modules.main.di

import javax.inject.Scope

/**
 * Lives as long as one MainActivity subcomponent: the MainViewModel bound with it is shared by
 * the activity and its SessionsFragment.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MainActivityScope
