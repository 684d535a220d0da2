/*
 * Rx extensions that replace any upstream error with a DomainException: HTTP errors are looked up
 * by status code in the caller's map, network errors become NotDeliveredRequest, and everything
 * else becomes UnexpectedResponse.
 */
package com.cysalor.connect.core.domian

import com.cysalor.networkmanager.domain.excepation.NAException
import com.cysalor.networkmanager.domain.excepation.NAException.Kind

import io.reactivex.Completable
import io.reactivex.Single

fun <T : Any> Single<T>.attachDomainErrorMapper(errorMappings: Map<Int, DomainException> = emptyMap()): Single<T> {

    return onErrorResumeNext {
        mapToDomainException(it, errorMappings).run {
            Single.error(this)
        }
    }
}

fun Completable.attachDomainErrorMapper(errorMappings: Map<Int, DomainException> = emptyMap()): Completable {

    return onErrorResumeNext {
        mapToDomainException(it, errorMappings).run {
            // The returned exception records the upstream error as originalException.
            originalException = it
            Completable.error(this)
        }
    }
}

private fun mapToDomainException(error: Throwable, errorMappings: Map<Int, DomainException>): DomainException {
    return if (error is NAException) {
        when (error.kind) {

            // Example: a 404 with no 404 entry in the map falls back to UnexpectedResponse.
            Kind.HTTP -> errorMappings[error.statusCode] ?: UnexpectedResponse
            Kind.NETWORK -> NotDeliveredRequest
            else -> UnexpectedResponse
        }
    } else {
        UnexpectedResponse
    }
}
