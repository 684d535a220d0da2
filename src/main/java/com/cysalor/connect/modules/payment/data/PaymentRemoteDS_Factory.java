/*
 * Builds PaymentRemoteDS from two network clients held as providers. Each get call takes a
 * NANetwork and a NAAuthNetwork and passes them to the constructor in that order.
 */
package com.cysalor.connect.modules.payment.data;

import com.cysalor.networkmanager.network.NAAuthNetwork;
import com.cysalor.networkmanager.network.NANetwork;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRemoteDS_Factory implements Factory<PaymentRemoteDS> {
  private final Provider<NANetwork> networkProvider;

  /**
   * Supplies the NAAuthNetwork client; newInstance passes it as the second constructor argument,
   * named paymentScope.
   */
  private final Provider<NAAuthNetwork> paymentScopeProvider;

  public PaymentRemoteDS_Factory(Provider<NANetwork> networkProvider,
      Provider<NAAuthNetwork> paymentScopeProvider) {
    this.networkProvider = networkProvider;
    this.paymentScopeProvider = paymentScopeProvider;
  }

  @Override
  public PaymentRemoteDS get() {
    return newInstance(networkProvider.get(), paymentScopeProvider.get());
  }

  public static PaymentRemoteDS_Factory create(Provider<NANetwork> networkProvider,
      Provider<NAAuthNetwork> paymentScopeProvider) {
    return new PaymentRemoteDS_Factory(networkProvider, paymentScopeProvider);
  }

  /**
   * Usable without providers when both clients are already at hand.
   */
  public static PaymentRemoteDS newInstance(NANetwork network, NAAuthNetwork paymentScope) {
    return new PaymentRemoteDS(network, paymentScope);
  }
}
