// Stand-in for the real-time messaging service behind the maker's sessionlibrary: a plain
// in-process service (no network). It keeps, process-wide, the logged-in sessions by user, each
// user's presence, each session's connection state, and the channels by name with their members
// and the messages sent to them. The app reaches it only through ChatLogin and ChatRoom; tests
// act as the educator (or any other member) through the public functions below.
// Everything is delivered synchronously on the calling thread; state changes are computed under
// one lock and delivered after it is released.
package com.cysalor.sessionlibrary.message

import com.cysalor.sessionlibrary.message.data.model.SessionMessageModel

object MessagingService {

    /** Presence codes of a user, as ChatRoom.getUserStatus emits them. */
    const val USER_ONLINE = 0
    const val USER_UNREACHABLE = 1
    const val USER_OFFLINE = 2

    /** Connection states of a login session, as ChatRoom.getUserConnectionStatus emits them. */
    const val CONNECTION_DISCONNECTED = 1
    const val CONNECTION_CONNECTING = 2
    const val CONNECTION_CONNECTED = 3
    const val CONNECTION_RECONNECTING = 4
    /** The same user logged in somewhere else, which ends this session. */
    const val CONNECTION_ABORTED = 5

    /** One login of a user. The listener hears every connection-state change of this login. */
    class Session internal constructor(
        val userId: String,
        private val onStateChanged: (Int) -> Unit
    ) {
        @Volatile
        var connectionState: Int = CONNECTION_DISCONNECTED
            private set

        internal fun setState(state: Int): () -> Unit {
            connectionState = state
            return { onStateChanged(state) }
        }
    }

    /** A session's place in one channel. deliver receives messages from the other members. */
    class Member internal constructor(
        val session: Session,
        internal val deliver: (SessionMessageModel) -> Unit
    )

    private class Channel(val name: String) {
        val members = LinkedHashSet<Member>()
        val messages = ArrayList<SessionMessageModel>()
    }

    private val lock = Any()
    private val sessions = HashMap<String, Session>()
    private val presence = HashMap<String, Int>()
    private val presenceListeners = HashMap<String, MutableList<(Int) -> Unit>>()
    private val channels = HashMap<String, Channel>()
    /** Members that tests joined through sendToChannel/joinChannel, by user and channel. */
    private val testMembers = HashMap<Pair<String, String>, Member>()

    private fun runAll(actions: List<() -> Unit>) = actions.forEach { it() }

    // ---------------------------------------------------------------------------------------
    // Used by ChatLogin and ChatRoom.
    // ---------------------------------------------------------------------------------------

    /**
     * Logs userId in. A blank token is refused. An existing session of the same user is ended
     * with CONNECTION_ABORTED (the account joined from another device).
     */
    fun openSession(userId: String, token: String, onStateChanged: (Int) -> Unit): Session {
        require(userId.isNotBlank()) { "messaging login refused: empty user id" }
        require(token.isNotBlank()) { "messaging login refused: empty token for $userId" }
        val session = Session(userId, onStateChanged)
        val actions = ArrayList<() -> Unit>()
        synchronized(lock) {
            sessions[userId]?.let { old ->
                removeFromChannels(old)
                actions += old.setState(CONNECTION_ABORTED)
            }
            sessions[userId] = session
            actions += session.setState(CONNECTION_CONNECTING)
            actions += session.setState(CONNECTION_CONNECTED)
            actions += setPresence(userId, USER_ONLINE)
        }
        runAll(actions)
        return session
    }

    /** Ends a session. The user goes offline unless a newer session of theirs is still open. */
    fun closeSession(session: Session) {
        val actions = ArrayList<() -> Unit>()
        synchronized(lock) {
            removeFromChannels(session)
            if (sessions[session.userId] === session) {
                sessions.remove(session.userId)
                actions += setPresence(session.userId, USER_OFFLINE)
            }
            if (session.connectionState != CONNECTION_ABORTED) {
                actions += session.setState(CONNECTION_DISCONNECTED)
            }
        }
        runAll(actions)
    }

    fun isCurrent(session: Session): Boolean = synchronized(lock) { sessions[session.userId] === session }

    /** Adds a member to the named channel; only an open, current session may join. */
    fun join(channelName: String, member: Member) {
        synchronized(lock) {
            check(sessions[member.session.userId] === member.session) {
                "${member.session.userId} is not logged in to messaging"
            }
            channels.getOrPut(channelName) { Channel(channelName) }.members.add(member)
        }
    }

    fun leave(channelName: String, member: Member) {
        synchronized(lock) {
            channels[channelName]?.members?.remove(member)
        }
    }

    /**
     * Sends text to the channel. It fails unless the sender is a member whose session is the
     * user's current one and is connected. Connected members other than the sender receive it.
     */
    fun send(channelName: String, sender: Member, text: String) {
        val message = SessionMessageModel(text, sender.session.userId)
        val receivers = synchronized(lock) {
            val channel = channels[channelName]
            check(channel != null && sender in channel.members) {
                "${sender.session.userId} is not a member of $channelName"
            }
            check(sessions[sender.session.userId] === sender.session &&
                sender.session.connectionState == CONNECTION_CONNECTED) {
                "${sender.session.userId} is not connected to messaging"
            }
            channel.messages.add(message)
            channel.members.filter {
                it !== sender && it.session.connectionState == CONNECTION_CONNECTED
            }
        }
        receivers.forEach { it.deliver(message) }
    }

    fun presenceOf(userId: String): Int = synchronized(lock) { presence[userId] ?: USER_OFFLINE }

    /** Registers a presence listener; it is called at once with the current presence. */
    fun addPresenceListener(userId: String, listener: (Int) -> Unit) {
        val current = synchronized(lock) {
            presenceListeners.getOrPut(userId) { ArrayList() }.add(listener)
            presence[userId] ?: USER_OFFLINE
        }
        listener(current)
    }

    fun removePresenceListener(userId: String, listener: (Int) -> Unit) {
        synchronized(lock) { presenceListeners[userId]?.remove(listener) }
    }

    private fun setPresence(userId: String, status: Int): () -> Unit {
        if (presence[userId] == status) return {}
        presence[userId] = status
        val listeners = presenceListeners[userId]?.toList().orEmpty()
        return { listeners.forEach { it(status) } }
    }

    private fun removeFromChannels(session: Session) {
        channels.values.forEach { channel -> channel.members.removeAll { it.session === session } }
        testMembers.values.removeAll { it.session === session }
    }

    // ---------------------------------------------------------------------------------------
    // Public API for tests acting as the educator or another member. Used by no app code.
    // ---------------------------------------------------------------------------------------

    /** Logs a user in (replacing, and aborting, any session they already have). */
    @JvmStatic
    @JvmOverloads
    fun login(userId: String, token: String = "token-$userId") {
        openSession(userId, token) {}
    }

    /** Logs a user out: they leave every channel and go offline. */
    @JvmStatic
    fun logout(userId: String) {
        val session = synchronized(lock) { sessions[userId] } ?: return
        closeSession(session)
    }

    /**
     * Takes a logged-in user's connection down (false: reconnecting, presence unreachable) or
     * back up (true: connected, presence online). While down they neither send nor receive.
     */
    @JvmStatic
    fun setOnline(userId: String, online: Boolean) {
        val actions = ArrayList<() -> Unit>()
        synchronized(lock) {
            val session = sessions[userId] ?: error("$userId is not logged in to messaging")
            if (online) {
                actions += session.setState(CONNECTION_CONNECTED)
                actions += setPresence(userId, USER_ONLINE)
            } else {
                actions += session.setState(CONNECTION_RECONNECTING)
                actions += setPresence(userId, USER_UNREACHABLE)
            }
        }
        runAll(actions)
    }

    /** Makes a logged-in user a member of the channel (sendToChannel does this by itself). */
    @JvmStatic
    fun joinChannel(userId: String, channelName: String) {
        synchronized(lock) {
            val session = sessions[userId] ?: error("$userId is not logged in to messaging")
            val key = userId to channelName
            val existing = testMembers[key]
            if (existing == null || existing.session !== session) {
                val member = Member(session) {}
                channels.getOrPut(channelName) { Channel(channelName) }.members.add(member)
                testMembers[key] = member
            }
        }
    }

    /** Sends text to the channel as userId, who must be logged in and connected. */
    @JvmStatic
    fun sendToChannel(userId: String, channelName: String, text: String) {
        joinChannel(userId, channelName)
        val member = synchronized(lock) { testMembers.getValue(userId to channelName) }
        send(channelName, member, text)
    }

    /** Every message sent to the channel so far, in order, by anyone. */
    @JvmStatic
    fun messages(channelName: String): List<SessionMessageModel> =
        synchronized(lock) { channels[channelName]?.messages?.toList().orEmpty() }

    /** User ids of the channel's members, in joining order. */
    @JvmStatic
    fun members(channelName: String): List<String> =
        synchronized(lock) { channels[channelName]?.members?.map { it.session.userId }.orEmpty() }

    /** Forgets every session, presence, listener and channel (between tests). */
    @JvmStatic
    fun reset() {
        synchronized(lock) {
            sessions.clear()
            presence.clear()
            presenceListeners.clear()
            channels.clear()
            testMembers.clear()
        }
    }
}
