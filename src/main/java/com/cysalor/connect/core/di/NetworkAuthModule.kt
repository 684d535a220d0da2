package com.cysalor.connect.core.di

import com.cysalor.networkmanager.network.NAAuthNetwork
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * One auth scope per backend service. A data source picks its service by the @Named qualifier on
 * its NAAuthNetwork parameter; requests in a scope carry the service name and the user's token.
 */
@Module
class NetworkAuthModule {

    @Provides
    @Singleton
    @Named("TutoringAuth")
    internal fun provideTutoringAuthScope(): NAAuthNetwork = NAAuthNetwork(TUTORING_SERVICE)

    @Provides
    @Singleton
    @Named("UserManagementAuth")
    internal fun provideUserManagementScope(): NAAuthNetwork = NAAuthNetwork(USER_MANAGEMENT_SERVICE)

    @Provides
    @Singleton
    @Named("PaymentAuth")
    internal fun providePaymentAuthScope(): NAAuthNetwork = NAAuthNetwork(PAYMENT_SERVICE)

    @Provides
    @Singleton
    @Named("LoggingAuth")
    internal fun provideLoggingAuthScope(): NAAuthNetwork = NAAuthNetwork(LOGGING_SERVICE)
}

private const val TUTORING_SERVICE = "tutoring"
private const val USER_MANAGEMENT_SERVICE = "usermanagement"
private const val PAYMENT_SERVICE = "payment"
private const val LOGGING_SERVICE = "logging"
