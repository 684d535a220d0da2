/*
 * Joins a session as a stream of progress states. It first reloads sessions, then emits
 * PreparingAttachment for each attachment state that is not Ready. Once the attachment is Ready,
 * it emits Joining, asks the repository to join, and emits Joined when that join completes.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.attachments.domain.interactor.AttachmentState
import com.cysalor.connect.modules.attachments.domain.interactor.PrepareSessionAttachment
import com.cysalor.connect.modules.sessions.di.SessionsScope
import com.cysalor.connect.modules.sessions.domain.repository.SessionsRepository
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.Flowable
import javax.inject.Inject

@SessionsScope
class JoinGoingSession @Inject constructor(
    private val repository: SessionsRepository,
    private val getSessions: GetSessions,
    private val prepareSessionAttachment: PrepareSessionAttachment
) : FlowableUseCase<String, JoinSessionState>() {

    /**
     * The refreshed list is discarded, because only its success matters. A failure in GetSessions
     * ends the stream before attachment preparation starts.
     */
    override fun build(sessionID: String): Flowable<JoinSessionState> = getSessions.build(Unit)
        .flatMapPublisher { // refresh sessions data before joining
            prepareSessionAttachment.build(sessionID)
                .flatMap {
                    // The cast widens the type to JoinSessionState, so both branches of the if
                    // return the same Flowable type.
                    if (it != AttachmentState.Ready) {
                        Flowable.just(JoinSessionState.PreparingAttachment(sessionID, it) as JoinSessionState)
                    } else {
                        CysalorLogger.debug(LogSource.SESSIONS, "AttachmentState is Ready")
                        joinSession(sessionID)

                    }
                }.doOnError {
                    // Logs errors from preparation or joining and still passes them downstream.
                    // Errors from GetSessions bypass this log.
                    CysalorLogger.error(LogSource.SESSIONS, "prepareSessionAttachment error",it)
                }


        }

    /**
     * startWith emits Joining before the repository join is subscribed, so the order is always
     * Joining, then Joined.
     */
    private fun joinSession(sessionID: String): Flowable<JoinSessionState> =
        repository.joinSession(sessionID).andThen(
            Flowable.just(JoinSessionState.Joined(sessionID) as JoinSessionState)
        ).startWith(Flowable.just(JoinSessionState.Joining(sessionID) as JoinSessionState))


}
