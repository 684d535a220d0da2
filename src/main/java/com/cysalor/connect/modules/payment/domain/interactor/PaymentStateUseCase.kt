/*
 * Reduces the repository's payment entity to its action for the given user and portal. Repository
 * errors pass through map unchanged, and CheckPaymentStateUseCase turns the action into a pass or
 * an error.
 */
package com.cysalor.connect.modules.payment.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.payment.domain.entity.params.GetPaymentParam
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction
import com.cysalor.connect.modules.payment.domain.repository.PaymentRepository
import io.reactivex.Single
import javax.inject.Inject

class PaymentStateUseCase @Inject constructor(
  private val paymentRepository: PaymentRepository
) : SingleUseCase<GetPaymentParam, PaymentAction>() {

  override fun build(params: GetPaymentParam): Single<PaymentAction> {
    return paymentRepository.getInvoiceStatus(params.userId, params.portalId).map{it.action}
  }
}
