/*
 * Binds UserRepository to AuthenticationRepositoryImpl as a singleton, so every use case that asks
 * for UserRepository shares one repository instance within that component.
 */
package com.cysalor.connect.modules.usermanagement.di

import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

/**
 * App-level: one repository serves every UserRepository consumer.
 */
@Module
abstract class UserModule {

    @Binds
    @Singleton
    internal abstract fun bindUserRepo(impl: AuthenticationRepositoryImpl): UserRepository
}
