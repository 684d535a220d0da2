/*
 * Builds GetSessionsWithPaymentStateUseCase, which combines a PaymentStateUseCase, the GetSessions
 * interactor and the user repository. The three providers are stored at construction. Each get
 * call pulls one instance from each, in that order, and passes them to the constructor through
 * newInstance, so every call yields a new use case object.
 */
package com.cysalor.connect.modules.sessions.domain.interactor;

import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase;
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSessionsWithPaymentStateUseCase_Factory implements Factory<GetSessionsWithPaymentStateUseCase> {
  private final Provider<PaymentStateUseCase> paymentStateUseCaseProvider;

  private final Provider<GetSessions> getSessionsProvider;

  /**
   * Typed as the UserRepository interface; which implementation arrives depends on the binding in
   * the enclosing component.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public GetSessionsWithPaymentStateUseCase_Factory(
      Provider<PaymentStateUseCase> paymentStateUseCaseProvider,
      Provider<GetSessions> getSessionsProvider, Provider<UserRepository> userRepositoryProvider) {
    this.paymentStateUseCaseProvider = paymentStateUseCaseProvider;
    this.getSessionsProvider = getSessionsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetSessionsWithPaymentStateUseCase get() {
    // If any provider throws, construction stops before the use case exists.
    return newInstance(paymentStateUseCaseProvider.get(), getSessionsProvider.get(), userRepositoryProvider.get());
  }

  public static GetSessionsWithPaymentStateUseCase_Factory create(
      Provider<PaymentStateUseCase> paymentStateUseCaseProvider,
      Provider<GetSessions> getSessionsProvider, Provider<UserRepository> userRepositoryProvider) {
    return new GetSessionsWithPaymentStateUseCase_Factory(paymentStateUseCaseProvider, getSessionsProvider, userRepositoryProvider);
  }

  /**
   * Argument order must stay PaymentStateUseCase, GetSessions, UserRepository to match the
   * constructor.
   */
  public static GetSessionsWithPaymentStateUseCase newInstance(
      PaymentStateUseCase paymentStateUseCase, GetSessions getSessions,
      UserRepository userRepository) {
    return new GetSessionsWithPaymentStateUseCase(paymentStateUseCase, getSessions, userRepository);
  }
}
