package com.cysalor.connect.core.domian

/**
 * The request never got an answer: no connection, refused or timed out.
 */
object NotDeliveredRequest : DomainException("Request not delivered")
