/*
 * Builds the screen-logging chain by hand: LoggingDS goes into LogDataRepositoryImpl, and that
 * goes into LogUserDataUseCase.
 */
package com.cysalor.connect.modules.screen_logging.di

import com.cysalor.connect.modules.screen_logging.data.repository.LogDataRepositoryImpl
import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS
import com.cysalor.connect.modules.screen_logging.domain.interactor.LogUserDataUseCase
import com.cysalor.connect.modules.screen_logging.domain.repository.LogDataRepository
import dagger.Module
import dagger.Provides

@Module
class LoggingDataModule {

    /**
     * Unscoped, so each injection gets a new repository.
     */
    @Provides
    fun provideLoggingRepositoryImpl(loggingDS: LoggingDS): LogDataRepository =
        LogDataRepositoryImpl(loggingDS)

    @Provides
    fun provideLoggingUseCase(repository: LogDataRepository): LogUserDataUseCase =
        LogUserDataUseCase(repository)
}
