// Stand-in for the maker's networkmanager library: an auth scope. It names the service a data
// source talks to and says how the signed-in user's token is sent to it.
package com.cysalor.networkmanager.network

/**
 * A request made in this scope carries [SERVICE_HEADER]: [serviceName] and, once a token is
 * stored, [tokenHeader]: "Bearer <token>".
 */
open class NAAuthNetwork(
    val serviceName: String,
    val tokenHeader: String = "Authorization"
) {
    companion object {
        const val SERVICE_HEADER = "X-Service"
    }
}
