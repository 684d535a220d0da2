/*
 * Unregisters the cloud messaging token as a completable use case. An NAException of HTTP kind
 * from the unregister call counts as success. Any other failure still reaches the caller as an
 * error.
 */
package com.cysalor.connect.modules.notification.domain

import com.cysalor.cloudmessaging.domain.interactors.token.UnRegisterCMTokenUseCase
import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.networkmanager.domain.excepation.NAException
import io.reactivex.Completable
import javax.inject.Inject

class ClearCloudMessagingData @Inject constructor(
  private val unRegisterCMTokenUseCase: UnRegisterCMTokenUseCase
) : CompletableUseCase<Unit>() {

  override fun build(params: Unit): Completable {
    return unRegisterCMTokenUseCase.build(params).onErrorResumeNext {
      // Only HTTP-kind network errors are swallowed; other NAException kinds and all other
      // throwables are re-emitted through Completable.error.
      if (it is NAException && it.kind == NAException.Kind.HTTP) Completable.complete()
      else Completable.error(it)
    }
  }
}
