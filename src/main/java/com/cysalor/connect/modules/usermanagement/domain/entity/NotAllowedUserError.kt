/*
 * Shared domain error for a user barred from signing in.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

import com.cysalor.connect.core.domian.DomainException

object NotAllowedUserError : DomainException("User is not allowed to sign in")
