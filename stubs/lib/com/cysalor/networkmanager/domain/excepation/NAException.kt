// Stand-in for the maker's networkmanager library: the error every failed request ends with.
package com.cysalor.networkmanager.domain.excepation

/**
 * [Kind.HTTP]: the server answered with a non-2xx [statusCode] (its body in [errorBody]);
 * [Kind.NETWORK]: no answer (connection refused, timeout…); [Kind.CONVERSION]: the answer could
 * not be read as the expected type; [Kind.UNEXPECTED]: anything else.
 */
class NAException(
    val kind: Kind,
    val statusCode: Int = 0,
    message: String? = null,
    cause: Throwable? = null,
    val errorBody: String? = null
) : RuntimeException(message, cause) {

    enum class Kind { HTTP, NETWORK, CONVERSION, UNEXPECTED }
}
