/*
 * Shared domain error for a sign-in lookup that finds no user.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

import com.cysalor.connect.core.domian.DomainException

object UserNotFoundError : DomainException("User not found")
