// Stand-in for the maker's cloudmessaging library: the push token's registration with the
// notifications server and the per-screen counts of received messages.
package com.cysalor.cloudmessaging.domain.repository

import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import io.reactivex.Completable

interface CMRepository {

    /** Registers this device's push token for the user and remembers the registration. */
    fun registerToken(param: TokenRegistrationParam): Completable

    /** Unregisters the remembered registration (nothing to do when there is none). */
    fun unregisterToken(): Completable

    /** Keeps a new push token and registers it again when a registration is remembered. */
    fun updateToken(token: String): Completable

    /** Counts one more message for [screenName]. */
    fun receiveMessage(screenName: String): Completable

    fun clearMessagesCount(): Completable
}
