/*
 * Shared error instance that CreatePasswordViewModel maps to the passwords-not-matched message.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

import com.cysalor.connect.core.domian.DomainException

object NotMatchedPasswords : DomainException("Password and confirmation don't match")
