/*
 * Shared domain exception for an overdue payment, emitted when the payment action is BLOCK_USER.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

import com.cysalor.connect.core.domian.DomainException

object PaymentRequiredError : DomainException("Payment required, state = overdue")
