/*
 * Creates MainViewModel instances from three providers: one for the user, one for sign-out and one
 * for messaging-token registration, each stored at construction. Every get call asks each provider
 * for an instance and passes them to the constructor in the same order, so one factory yields a
 * new MainViewModel per call.
 */
package com.cysalor.connect.modules.main.presentation.viewmodel;

import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignOutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Field names do not match the types they supply: this one yields GetUserUseCase, and
   * registerFcmTokenUseCaseProvider yields RegisterCMTokenUseCase.
   */
  private final Provider<GetUserUseCase> userDataUseCaseProvider;

  private final Provider<SignOutUseCase> signOutUseCaseProvider;

  private final Provider<RegisterCMTokenUseCase> registerFcmTokenUseCaseProvider;

  public MainViewModel_Factory(Provider<GetUserUseCase> userDataUseCaseProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<RegisterCMTokenUseCase> registerFcmTokenUseCaseProvider) {
    this.userDataUseCaseProvider = userDataUseCaseProvider;
    this.signOutUseCaseProvider = signOutUseCaseProvider;
    this.registerFcmTokenUseCaseProvider = registerFcmTokenUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are queried left to right; if one throws, no MainViewModel is built.
    return newInstance(userDataUseCaseProvider.get(), signOutUseCaseProvider.get(), registerFcmTokenUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<GetUserUseCase> userDataUseCaseProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<RegisterCMTokenUseCase> registerFcmTokenUseCaseProvider) {
    return new MainViewModel_Factory(userDataUseCaseProvider, signOutUseCaseProvider, registerFcmTokenUseCaseProvider);
  }

  /**
   * Direct construction without providers; the argument order must follow MainViewModel's
   * constructor.
   */
  public static MainViewModel newInstance(GetUserUseCase userDataUseCase,
      SignOutUseCase signOutUseCase, RegisterCMTokenUseCase registerFcmTokenUseCase) {
    return new MainViewModel(userDataUseCase, signOutUseCase, registerFcmTokenUseCase);
  }
}
