/*
 * Shared error instance that CreatePasswordViewModel maps to the badly-formatted-password message.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

import com.cysalor.connect.core.domian.DomainException

object NotWellFormattedPassword : DomainException("Password not in a valid format")
