/*
 * Domain error for a missing student, carrying the given message.
 */
package com.cysalor.connect.core.domian

class StudentNotFound(msg: String) : DomainException(msg)
