/*
 * Shared singleton domain exception whose message reports a malformed email.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

import com.cysalor.connect.core.domian.DomainException

object NotWellFormattedUserIDError : DomainException("Email not in a valid format")
