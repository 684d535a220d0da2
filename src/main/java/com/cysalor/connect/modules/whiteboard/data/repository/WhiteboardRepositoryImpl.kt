/*
 * Implements the whiteboard repository by combining the current user, a leave-session source and
 * the local sessions store. Ending a session first fetches the user, then posts a leave request
 * for that user and session, wrapped so that HTTP errors are logged with the JSON request body and
 * the endpoint. Start times and recording messages are read only from the local store.
 */
package com.cysalor.connect.modules.whiteboard.data.repository

import com.google.gson.Gson
import com.cysalor.connect.core.extension.logHttpErrors
import com.cysalor.connect.modules.sessions.data.SessionsRemoteDS
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import com.cysalor.connect.modules.whiteboard.data.source.LeaveSessionDS
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

@WhiteboardScope
class WhiteboardRepositoryImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val leaveSessionDS: LeaveSessionDS,
    private val localDS: SessionsLocalDS
) : WhiteboardRepository {
    override fun endSession(sessionId: String): Completable {
        return userRepository.getUser().flatMapCompletable { user ->
            val completable = leaveSessionDS.leaveSession(user.user.userId, sessionId)
            completable.logHttpErrors(
                Gson().toJson(
                    SessionsRemoteDS.SessionStudentActionBody(user.user.userId.toLong(), sessionId.toLong()),
                    SessionsRemoteDS.SessionStudentActionBody::class.java
                ),
                ("https://tutoring.api.example/".removePrefix("http:").removePrefix("https:") + "sessions/leave")
            )
        }
    }

    override fun getSessionStartTime(sessionName: String): Single<Long> {
        return localDS.getSessionStartingTime(sessionName)
    }

    override fun getSessionRecordingMessage(sessionId: String): Single<String> {
        return localDS.getSession(sessionId).map {
            // A session with no recording message gives an empty string, so the Single never emits
            // null.
            it.session.recordingMessage ?: ""
        }
    }
}
