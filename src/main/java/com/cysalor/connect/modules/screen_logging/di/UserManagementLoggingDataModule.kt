/*
 * Dagger module that supplies the screen-logging data source and the repository built on it, both
 * in AuthenticationScope, so one instance of each is shared for that scope's lifetime.
 */
package com.cysalor.connect.modules.screen_logging.di

import com.google.gson.Gson
import com.cysalor.connect.modules.screen_logging.data.repository.LogDataRepositoryImpl
import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS
import com.cysalor.connect.modules.screen_logging.domain.repository.LogDataRepository
import com.cysalor.connect.modules.usermanagement.di.AuthenticationScope
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class UserManagementLoggingDataModule {

    @Provides
    @AuthenticationScope
    internal fun provideLoggingDs(
        network: NANetwork, gson: Gson,
        @Named("LoggingAuth") loggingAuthScope: NAAuthNetwork
    ): LoggingDS = LoggingDS(
        null,
        network,
        gson,
        loggingAuthScope
    )

    /**
     * Exposes LogDataRepositoryImpl as LogDataRepository, wrapping the scoped LoggingDS.
     */
    @AuthenticationScope
    @Provides
    fun provideLoggingRepositoryImpl(
        loggingDS: LoggingDS
    ): LogDataRepository = LogDataRepositoryImpl(loggingDS)


}
