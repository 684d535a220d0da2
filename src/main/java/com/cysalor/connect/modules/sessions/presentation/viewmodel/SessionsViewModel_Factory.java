/*
 * Assembles SessionsViewModel from six providers: StringsProvider, JoinGoingSession,
 * CancelAttachmentDownload, GetSessionsWithPaymentStateUseCase, LogUserDataUseCase and
 * CheckPaymentStateUseCase. The providers are captured at construction and are not resolved there.
 * Each get call resolves all six left to right and passes them to the constructor through
 * newInstance, producing a new view model per call. JoinGoingSession and
 * GetSessionsWithPaymentStateUseCase have their own factories in this package tree, built the same
 * way from their providers.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel;

import com.cysalor.connect.core.presentation.view.StringsProvider;
import com.cysalor.connect.modules.attachments.domain.interactor.CancelAttachmentDownload;
import com.cysalor.connect.modules.payment.domain.interactor.CheckPaymentStateUseCase;
import com.cysalor.connect.modules.screen_logging.domain.interactor.LogUserDataUseCase;
import com.cysalor.connect.modules.sessions.domain.interactor.GetSessionsWithPaymentStateUseCase;
import com.cysalor.connect.modules.sessions.domain.interactor.JoinGoingSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionsViewModel_Factory implements Factory<SessionsViewModel> {
  /**
   * Named stringsProvider but holds a Provider of the StringsProvider type; get unwraps it once
   * per call.
   */
  private final Provider<StringsProvider> stringsProvider;

  private final Provider<JoinGoingSession> joinSessionProvider;

  private final Provider<CancelAttachmentDownload> cancelAttachmentDownloadProvider;

  /**
   * Supplies GetSessionsWithPaymentStateUseCase, which newInstance receives as
   * getPaidSessionsUseCase; the field name does not repeat the type.
   */
  private final Provider<GetSessionsWithPaymentStateUseCase> getPaidSessionsUseCaseProvider;

  private final Provider<LogUserDataUseCase> logUserDataUseCaseProvider;

  private final Provider<CheckPaymentStateUseCase> checkPaymentStateUseCaseProvider;

  public SessionsViewModel_Factory(Provider<StringsProvider> stringsProvider,
      Provider<JoinGoingSession> joinSessionProvider,
      Provider<CancelAttachmentDownload> cancelAttachmentDownloadProvider,
      Provider<GetSessionsWithPaymentStateUseCase> getPaidSessionsUseCaseProvider,
      Provider<LogUserDataUseCase> logUserDataUseCaseProvider,
      Provider<CheckPaymentStateUseCase> checkPaymentStateUseCaseProvider) {
    this.stringsProvider = stringsProvider;
    this.joinSessionProvider = joinSessionProvider;
    this.cancelAttachmentDownloadProvider = cancelAttachmentDownloadProvider;
    this.getPaidSessionsUseCaseProvider = getPaidSessionsUseCaseProvider;
    this.logUserDataUseCaseProvider = logUserDataUseCaseProvider;
    this.checkPaymentStateUseCaseProvider = checkPaymentStateUseCaseProvider;
  }

  @Override
  public SessionsViewModel get() {
    // Six provider lookups per call, in constructor parameter order. An exception from any
    // provider aborts construction, so no partial view model is ever returned.
    return newInstance(stringsProvider.get(), joinSessionProvider.get(), cancelAttachmentDownloadProvider.get(), getPaidSessionsUseCaseProvider.get(), logUserDataUseCaseProvider.get(), checkPaymentStateUseCaseProvider.get());
  }

  /**
   * Equivalent to the public constructor; both only store the six providers without resolving
   * them.
   */
  public static SessionsViewModel_Factory create(Provider<StringsProvider> stringsProvider,
      Provider<JoinGoingSession> joinSessionProvider,
      Provider<CancelAttachmentDownload> cancelAttachmentDownloadProvider,
      Provider<GetSessionsWithPaymentStateUseCase> getPaidSessionsUseCaseProvider,
      Provider<LogUserDataUseCase> logUserDataUseCaseProvider,
      Provider<CheckPaymentStateUseCase> checkPaymentStateUseCaseProvider) {
    return new SessionsViewModel_Factory(stringsProvider, joinSessionProvider, cancelAttachmentDownloadProvider, getPaidSessionsUseCaseProvider, logUserDataUseCaseProvider, checkPaymentStateUseCaseProvider);
  }

  /**
   * Builds a view model from ready instances. All six parameter types differ, so an argument order
   * that mismatches the SessionsViewModel constructor fails to compile.
   */
  public static SessionsViewModel newInstance(StringsProvider stringsProvider,
      JoinGoingSession joinSession, CancelAttachmentDownload cancelAttachmentDownload,
      GetSessionsWithPaymentStateUseCase getPaidSessionsUseCase,
      LogUserDataUseCase logUserDataUseCase, CheckPaymentStateUseCase checkPaymentStateUseCase) {
    return new SessionsViewModel(stringsProvider, joinSession, cancelAttachmentDownload, getPaidSessionsUseCase, logUserDataUseCase, checkPaymentStateUseCase);
  }
}
