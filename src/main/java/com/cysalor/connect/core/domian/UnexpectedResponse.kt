package com.cysalor.connect.core.domian

/**
 * The server answered, but not with anything the caller maps to its own error.
 */
object UnexpectedResponse : DomainException("Unexpected response")
