/*
 * Supplies PaymentRepositoryImpl objects. Each get call takes one PaymentRemoteDS from the stored
 * provider and passes it to the constructor, yielding a new repository per call.
 */
package com.cysalor.connect.modules.payment.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRepositoryImpl_Factory implements Factory<PaymentRepositoryImpl> {
  private final Provider<PaymentRemoteDS> paymentRemoteDSProvider;

  public PaymentRepositoryImpl_Factory(Provider<PaymentRemoteDS> paymentRemoteDSProvider) {
    this.paymentRemoteDSProvider = paymentRemoteDSProvider;
  }

  @Override
  public PaymentRepositoryImpl get() {
    return newInstance(paymentRemoteDSProvider.get());
  }

  public static PaymentRepositoryImpl_Factory create(
      Provider<PaymentRemoteDS> paymentRemoteDSProvider) {
    return new PaymentRepositoryImpl_Factory(paymentRemoteDSProvider);
  }

  /**
   * Static builder for callers that already hold a PaymentRemoteDS; get delegates here.
   */
  public static PaymentRepositoryImpl newInstance(PaymentRemoteDS paymentRemoteDS) {
    return new PaymentRepositoryImpl(paymentRemoteDS);
  }
}
