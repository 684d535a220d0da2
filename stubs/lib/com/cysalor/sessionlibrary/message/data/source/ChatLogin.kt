// Stand-in for the maker's sessionlibrary messaging login: logs the student in to the in-process
// MessagingService (see MessagingService.kt) and holds that login session. One ChatLogin is shared
// app-wide; every ChatRoom joins its channel through it.
package com.cysalor.sessionlibrary.message.data.source

import android.content.Context
import com.cysalor.sessionlibrary.message.MessagingService
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor
import javax.inject.Inject

class ChatLogin @Inject constructor(
    private val context: Context
) {
    @Volatile
    var session: MessagingService.Session? = null
        private set

    private val connectionStates: FlowableProcessor<Int> =
        BehaviorProcessor.createDefault(MessagingService.CONNECTION_DISCONNECTED).toSerialized()

    /**
     * Logs userId in with token. Logging in again as the same user while that login is still the
     * user's current one succeeds without a new login; any other earlier login is closed first.
     */
    fun login(userId: String, token: String): Single<Boolean> = Single.fromCallable {
        val current = session
        if (current != null && current.userId == userId && MessagingService.isCurrent(current) &&
            current.connectionState != MessagingService.CONNECTION_ABORTED
        ) {
            return@fromCallable true
        }
        current?.let { MessagingService.closeSession(it) }
        session = MessagingService.openSession(userId, token) { state ->
            connectionStates.onNext(state)
        }
        true
    }

    /** Logs out; logging out when not logged in succeeds too. */
    fun logout(): Single<Boolean> = Single.fromCallable {
        session?.let { MessagingService.closeSession(it) }
        session = null
        true
    }

    /** The connection state of this login (MessagingService.CONNECTION_*), current one first. */
    fun connectionStatus(): Flowable<Int> = connectionStates.onBackpressureLatest()
}
