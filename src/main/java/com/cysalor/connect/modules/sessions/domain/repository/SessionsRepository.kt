/*
 * Repository contract that loads the sessions for a language as a single list and joins a session
 * by ID as a Completable.
 */
package com.cysalor.connect.modules.sessions.domain.repository

import com.cysalor.connect.modules.sessions.domain.entity.SessionEntity
import io.reactivex.Completable
import io.reactivex.Single

interface SessionsRepository {
    fun getSessions(language: String): Single<List<SessionEntity>>

    fun joinSession(sessionID: String): Completable
}
