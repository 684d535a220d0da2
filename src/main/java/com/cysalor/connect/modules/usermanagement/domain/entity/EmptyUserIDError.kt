/*
 * Shared singleton domain exception whose message reports an empty email.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

import com.cysalor.connect.core.domian.DomainException

object EmptyUserIDError : DomainException("Email can't be empty")
