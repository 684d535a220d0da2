/*
 * Decides whether the stored user may proceed. It loads the user and asks PaymentStateUseCase for
 * the action matching the user's id and portal id. BLOCK_USER and DEACTIVATED_USER become distinct
 * errors, so callers can tell unpaid accounts from deactivated ones. Any other action yields true.
 * Errors from loading the user or fetching the status propagate unchanged.
 */
package com.cysalor.connect.modules.payment.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.payment.domain.entity.params.GetPaymentParam
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentUserDeactivatedError
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Single
import javax.inject.Inject
import unnamed.flatMapScoped

class CheckPaymentStateUseCase @Inject constructor(
  private val paymentStateUseCase: PaymentStateUseCase,
  private val userRepository: UserRepository
) : SingleUseCase<Unit, Boolean>() {
  override fun build(params: Unit): Single<Boolean> {
    return userRepository.getUser()
      .flatMapSingle { paymentStateUseCase.build(GetPaymentParam(it.user.userId, it.portalId)) }
      .flatMapScoped {
        when (it) {
          // PaymentRequiredError and PaymentUserDeactivatedError are used as single shared values,
          // not new instances per call.
          PaymentAction.BLOCK_USER -> Single.error(PaymentRequiredError)
          PaymentAction.DEACTIVATED_USER -> Single.error(PaymentUserDeactivatedError)
          else -> Single.just(true)
        }
      }
  }
}
