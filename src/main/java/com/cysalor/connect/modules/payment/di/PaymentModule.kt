/*
 * Dagger module that binds PaymentRepositoryImpl wherever a PaymentRepository is injected, so
 * payment use cases reach the remote billing source.
 */
package com.cysalor.connect.modules.payment.di

import com.cysalor.connect.modules.payment.data.PaymentRepositoryImpl
import com.cysalor.connect.modules.payment.domain.repository.PaymentRepository
import dagger.Binds
import dagger.Module

@Module
abstract class PaymentModule {

  @Binds
  internal abstract fun bindPaymentRepo(paymentRepositoryImpl: PaymentRepositoryImpl): PaymentRepository

}
