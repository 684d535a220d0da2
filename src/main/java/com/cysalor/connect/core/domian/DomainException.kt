package com.cysalor.connect.core.domian

/**
 * Base of the errors the domain layer reports. originalException keeps the error a mapping
 * replaced (see attachDomainErrorMapper).
 */
open class DomainException(message: String? = null) : Exception(message) {

    var originalException: Throwable? = null
}
