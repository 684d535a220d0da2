/*
 * Shared error instance that CreatePasswordViewModel matches by identity to a message.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

import com.cysalor.connect.core.domian.DomainException

object EmptyCreationPasswords : DomainException("Password and confirmation can't be empty")
