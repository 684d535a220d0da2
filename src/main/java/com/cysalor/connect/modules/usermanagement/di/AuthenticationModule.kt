/*
 * Binds AuthenticationRepositoryImpl wherever AuthenticationRepository is injected.
 */
package com.cysalor.connect.modules.usermanagement.di

import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository

import dagger.Binds
import dagger.Module

/**
 * Sign-in level: the steps of one SignInActivity share one AuthenticationRepository.
 */
@Module
abstract class AuthenticationModule {

    /**
     * Every step injected within one SignInActivity subcomponent gets the same repository
     * instance; a new subcomponent gets a new one.
     */
    @Binds
    @AuthenticationScope
    internal abstract fun bindAuthRepo(impl: AuthenticationRepositoryImpl): AuthenticationRepository
}
