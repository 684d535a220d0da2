/*
 * Maps the raw status string of a payment response to the action the app takes for the user.
 */
@file:JvmName("PaymentRepositoryImplKt")

package com.cysalor.connect.modules.payment.data

import com.cysalor.connect.modules.payment.data.model.PaymentResponse
import com.cysalor.connect.modules.payment.domain.entity.PaymentEntity
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction

/**
 * Only pending and clear pass. Deactivated has its own action, and any other or unknown status
 * blocks.
 */
fun PaymentResponse.toEntity() = PaymentEntity(
  when (status) {
    "pending", "clear" -> PaymentAction.PASS_USER
    "deactivated" -> PaymentAction.DEACTIVATED_USER
    else -> PaymentAction.BLOCK_USER
  }
)
