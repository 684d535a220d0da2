/*
 * Supplies SessionsRepositoryImpl wherever SessionsRepository is injected. The binding carries no
 * scope of its own.
 */
package com.cysalor.connect.modules.sessions.di

import com.cysalor.connect.modules.sessions.data.SessionsRepositoryImpl
import com.cysalor.connect.modules.sessions.domain.repository.SessionsRepository
import dagger.Binds
import dagger.Module

@Module
abstract class SessionsModule {

    @Binds
    abstract fun bindSessionsRepository(repository: SessionsRepositoryImpl): SessionsRepository
}
