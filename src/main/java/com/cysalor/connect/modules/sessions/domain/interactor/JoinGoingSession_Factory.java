/*
 * Builds JoinGoingSession from a sessions repository, the GetSessions interactor and
 * PrepareSessionAttachment from the attachments module. Each get call takes one instance from
 * every stored provider, in that order, and hands them to the constructor via newInstance,
 * returning a new JoinGoingSession each time.
 */
package com.cysalor.connect.modules.sessions.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.interactor.PrepareSessionAttachment;
import com.cysalor.connect.modules.sessions.domain.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinGoingSession_Factory implements Factory<JoinGoingSession> {
  /**
   * Typed as the SessionsRepository interface, so the bound implementation is chosen outside this
   * class.
   */
  private final Provider<SessionsRepository> repositoryProvider;

  private final Provider<GetSessions> getSessionsProvider;

  private final Provider<PrepareSessionAttachment> prepareSessionAttachmentProvider;

  public JoinGoingSession_Factory(Provider<SessionsRepository> repositoryProvider,
      Provider<GetSessions> getSessionsProvider,
      Provider<PrepareSessionAttachment> prepareSessionAttachmentProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getSessionsProvider = getSessionsProvider;
    this.prepareSessionAttachmentProvider = prepareSessionAttachmentProvider;
  }

  @Override
  public JoinGoingSession get() {
    // A provider that throws stops construction before JoinGoingSession is created.
    return newInstance(repositoryProvider.get(), getSessionsProvider.get(), prepareSessionAttachmentProvider.get());
  }

  public static JoinGoingSession_Factory create(Provider<SessionsRepository> repositoryProvider,
      Provider<GetSessions> getSessionsProvider,
      Provider<PrepareSessionAttachment> prepareSessionAttachmentProvider) {
    return new JoinGoingSession_Factory(repositoryProvider, getSessionsProvider, prepareSessionAttachmentProvider);
  }

  /**
   * Direct construction path; the parameter order matches JoinGoingSession's constructor.
   */
  public static JoinGoingSession newInstance(SessionsRepository repository,
      GetSessions getSessions, PrepareSessionAttachment prepareSessionAttachment) {
    return new JoinGoingSession(repository, getSessions, prepareSessionAttachment);
  }
}
