/*
 * Session-level calls: fetch a session's recording message and start time as Singles, and end a
 * session.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

import io.reactivex.Completable
import io.reactivex.Single

interface WhiteboardRepository {
    fun getSessionRecordingMessage(sessionId: String): Single<String>
    fun getSessionStartTime(sessionName: String): Single<Long>
    fun endSession(sessionId: String): Completable
}
