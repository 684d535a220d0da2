/*
 * Shared domain error instance for a password submitted empty.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

import com.cysalor.connect.core.domian.DomainException

object EmptyPassword : DomainException("Password can't be empty")
