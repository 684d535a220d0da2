/*
 * Turns the remote invoice status into a PaymentEntity. HTTP errors are logged with the user and
 * portal ids and a scheme-less endpoint. The response is then mapped through toEntity, and errors
 * pass through the domain error mapper.
 */
package com.cysalor.connect.modules.payment.data

import com.cysalor.connect.core.domian.attachDomainErrorMapper
import com.cysalor.connect.core.extension.logHttpErrors
import com.cysalor.connect.modules.payment.domain.entity.PaymentEntity
import com.cysalor.connect.modules.payment.domain.repository.PaymentRepository
import io.reactivex.Single
import javax.inject.Inject

class PaymentRepositoryImpl @Inject constructor(
  private val paymentRemoteDS: PaymentRemoteDS
) : PaymentRepository {

  override fun getInvoiceStatus(userId: String, portalId: String): Single<PaymentEntity> {
    return paymentRemoteDS.getInvoiceStatus(userId, portalId)
      .logHttpErrors(
        "userID = $userId, portalId = $portalId",
        "${PAYMENT_API.removePrefix("http:").removePrefix("https:")}status"
      )
      .map { it.toEntity() }
      .attachDomainErrorMapper()
  }
}
