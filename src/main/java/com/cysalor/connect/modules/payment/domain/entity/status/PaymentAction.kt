/*
 * Outcomes of the payment check that decide whether the user may proceed.
 */
package com.cysalor.connect.modules.payment.domain.entity.status

enum class PaymentAction {
  BLOCK_USER,
  DEACTIVATED_USER,
  PASS_USER
}
