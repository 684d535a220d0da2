/*
 * Domain result of an invoice status check: the payment action to take.
 */
package com.cysalor.connect.modules.payment.domain.entity

import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction

data class PaymentEntity(val action: PaymentAction)
