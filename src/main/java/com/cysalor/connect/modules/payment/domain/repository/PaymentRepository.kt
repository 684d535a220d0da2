/*
 * Looks up a user's invoice status on a portal and emits it as a PaymentEntity action.
 */
package com.cysalor.connect.modules.payment.domain.repository

import com.cysalor.connect.modules.payment.domain.entity.PaymentEntity

import io.reactivex.Single

interface PaymentRepository {

    fun getInvoiceStatus(userId: String, portalId: String): Single<PaymentEntity>
}
