/*
 * User and portal ids that select which invoice status is fetched.
 */
package com.cysalor.connect.modules.payment.domain.entity.params

data class GetPaymentParam(
  val userId: String,
  val portalId: String
)
