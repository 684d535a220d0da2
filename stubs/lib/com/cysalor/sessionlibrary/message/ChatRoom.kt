// Stand-in for the maker's sessionlibrary messaging channel: one ChatRoom is one membership of
// the logged-in student (through ChatLogin) in one channel of the in-process MessagingService
// (see MessagingService.kt). Messages from the other members arrive on hasMessage(), on the
// thread that sent them.
package com.cysalor.sessionlibrary.message

import android.content.Context
import com.cysalor.sessionlibrary.message.data.model.SessionMessageModel
import com.cysalor.sessionlibrary.message.data.source.ChatLogin
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject

class ChatRoom @Inject constructor(
    private val chatLogin: ChatLogin,
    private val context: Context
) {
    @Volatile
    var channelName: String? = null
        private set

    @Volatile
    private var member: MessagingService.Member? = null

    private val incoming: FlowableProcessor<SessionMessageModel> =
        PublishProcessor.create<SessionMessageModel>().toSerialized()

    /**
     * Joins the channel named name (it is made when it does not exist yet), leaving the one this
     * room was in. Needs ChatLogin to be logged in.
     */
    fun createChannel(name: String): Single<Boolean> = Single.fromCallable {
        val session = chatLogin.session ?: error("not logged in to messaging")
        leaveCurrent()
        val newMember = MessagingService.Member(session) { incoming.onNext(it) }
        MessagingService.join(name, newMember)
        member = newMember
        channelName = name
        true
    }

    /** Leaves the channel; leaving when in none succeeds too. */
    fun leaveChannel(): Single<Boolean> = Single.fromCallable {
        leaveCurrent()
        true
    }

    /** Sends text to this room's channel; fails when not joined or not connected. */
    fun sendMessage(message: String): Single<Boolean> = Single.fromCallable {
        val name = channelName ?: error("no channel joined")
        val sender = member ?: error("no channel joined")
        MessagingService.send(name, sender, message)
        true
    }

    /** Messages sent to this room's channel by the other members, from now on. */
    fun hasMessage(): Flowable<SessionMessageModel> = incoming.onBackpressureBuffer()

    /** This login's connection state (MessagingService.CONNECTION_*), the current one first. */
    fun getUserConnectionStatus(): Flowable<Int> = chatLogin.connectionStatus()

    /**
     * userId's presence: 0 online, 1 unreachable, 2 offline; the current one first, then each
     * change.
     */
    fun getUserStatus(userId: String): Flowable<Int> = Flowable.create<Int>({ emitter ->
        val listener: (Int) -> Unit = { emitter.onNext(it) }
        emitter.setCancellable { MessagingService.removePresenceListener(userId, listener) }
        MessagingService.addPresenceListener(userId, listener)
    }, BackpressureStrategy.LATEST)

    fun isUserOnline(userId: String): Single<Boolean> = Single.fromCallable {
        MessagingService.presenceOf(userId) == MessagingService.USER_ONLINE
    }

    private fun leaveCurrent() {
        val name = channelName
        val current = member
        if (name != null && current != null) MessagingService.leave(name, current)
        channelName = null
        member = null
    }
}
