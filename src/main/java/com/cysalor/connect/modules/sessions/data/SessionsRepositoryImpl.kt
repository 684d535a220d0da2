/*
 * Implements the session repository by combining the current user with remote calls and local
 * caching. Listing reads the user's id and portal time zone, fetches one page of up to 1000 open
 * sessions, stores them locally and converts each to a SessionEntity. Joining posts the user and
 * session ids, then saves the returned provider tokens and start time. Both chains log HTTP
 * failures with the request body and path, and they map one status code each to a domain error.
 */
package com.cysalor.connect.modules.sessions.data

import com.google.gson.Gson
import com.cysalor.connect.core.domian.attachDomainErrorMapper
import com.cysalor.connect.core.extension.convertToDate
import com.cysalor.connect.core.extension.logHttpErrors
import com.cysalor.connect.modules.sessions.data.model.SessionResponse
import com.cysalor.connect.modules.sessions.data.source.SessionWithProviderModel
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.sessions.di.SessionsScope
import com.cysalor.connect.modules.sessions.domain.entity.SessionEntity
import com.cysalor.connect.modules.sessions.domain.interactor.EmptySessions
import com.cysalor.connect.modules.sessions.domain.interactor.SessionNotJoinableError
import com.cysalor.connect.modules.sessions.domain.repository.SessionsRepository
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionType
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

@SessionsScope
class SessionsRepositoryImpl @Inject constructor( private val userRepository: UserRepository,
                                                  private val remoteDS: SessionsRemoteDS,
                                                  private val localDS: SessionsLocalDS
):SessionsRepository{
    override fun getSessions(language:String): Single<List<SessionEntity>> {
        // The lambdas below capture this variable: it is written in the user step and read later
        // in toEntity, which runs only after that step.
        var timeZone:String?=null
        val sessions = userRepository.getUser().map { userModel ->
                timeZone=userModel.user.portalInfo?.timeZone
                // The logged path loses only the https: scheme, because the http: prefix never
                // matches, so it begins with // followed by the host and sessions/open.
                userModel.user.userId
            }.flatMapSingle { userID ->
                remoteDS.getSessions(userID,1000,1,language).logHttpErrors(
                    Gson().toJson(
                        mapOf("userId" to userID,"pageSize" to "1000","pageNumber" to "1","language" to language),
                        Map::class.java
                    ),
                    "https://tutoring.api.edu-platform.example/"
                        .removePrefix("http:")
                        .removePrefix("https:")+
                            "sessions/open")
            }.flatMap { response->localDS.saveSessions(response.sessions.map { model->
                    SessionWithProviderModel(
                        model,
                        null,
                        null,
                        model.provider
                    )
                }).andThen(Single.just(response))
            }.flattenAsFlowable {
                // This step is reached only after saveSessions completes, because andThen passes
                // the response on only at that point. Each saved entry keeps only the model and
                // its provider, with the two other fields null.
                it.sessions
            }.map {
               // toList gathers the converted sessions into one list in response order.
               it.toEntity(timeZone)
            }.toList()
            // Status 404 is paired with EmptySessions, so a missing list surfaces as that domain
            // error.
            return sessions.attachDomainErrorMapper(
                mapOf(
                    404 to EmptySessions
                )
            )
    }

    /**
     * A session id or user id that is not a decimal integer throws NumberFormatException, both in
     * the remote call and in the logged body.
     */
    override fun joinSession(sessionID: String): Completable {
        // saveSessionTime runs only after saveProvider completes; actualStartDate is multiplied by
        // 1000, e.g. 90 becomes 90000, and null becomes 0.
        val joinSession = userRepository.getUser()
            .map { it.user.userId }
            .flatMapSingle { userId ->
                remoteDS.joinSession(userId, sessionID)
                    .logHttpErrors(
                        Gson().toJson(
                            SessionsRemoteDS.SessionActionBody(userId.toLong(), sessionID.toLong()),
                            SessionsRemoteDS.SessionActionBody::class.java
                        ),
                        "https://tutoring.api.edu-platform.example/"
                            .removePrefix("http:")
                            .removePrefix("https:")+
                                "sessions/join"
                    )
            }.flatMapCompletable { data ->
                localDS.saveProvider(
                    sessionID,
                    data.recordingMessage,
                    data.rtcToken,
                    data.rtmToken,
                    data.provider,
                    data.millicastModel
                )
                    .andThen(localDS.saveSessionTime(sessionID, (data.actualStartDate?:0)*1000))
            }
        // Status 400 is paired with SessionNotJoinableError.
        return joinSession.attachDomainErrorMapper(
            mapOf(
                400 to SessionNotJoinableError
            ))
    }
}

/**
 * startDate is parsed in the given time zone, and if convertToDate returns null, !! throws
 * NullPointerException and the whole getSessions list fails. Any statusId other than 1, unknown
 * ones included, becomes Going.
 */
fun SessionResponse.toEntity(timeZone: String?): SessionEntity {
    return SessionEntity(
        sessionId.toString(),
        title,
        subjectName,
        startDate.convertToDate(timeZone = timeZone)!!.time,
        durationInMinutes,
        durationInMinutesUnit,
        studentsCount,
        studentsCountUnit,
        // status 1 means the session has not started yet
        if (statusId == 1) SessionType.Scheduled else SessionType.Going,
        statusNameLocalized,
        teacherName,
        teacherId.toString(),
        fileID,
        provider
    )
}
