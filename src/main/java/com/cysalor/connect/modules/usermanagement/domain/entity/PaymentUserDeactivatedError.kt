/*
 * Shared domain exception for a deactivated account, emitted when the payment action is
 * DEACTIVATED_USER.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

import com.cysalor.connect.core.domian.DomainException

object PaymentUserDeactivatedError : DomainException("Payment required, state = deactivated")
