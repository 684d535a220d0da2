/*
 * Fetches sessions for the current language, saves each session's file id, then passes the listed
 * session ids to the expired-data cleanup before emitting the list. The save and cleanup steps run
 * in that order, and both finish before the list is emitted. An EmptySessions error becomes an
 * empty list.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.modules.attachments.domain.SessionFileID
import com.cysalor.connect.modules.attachments.domain.interactor.ClearExpiredSessionsData
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentIDS
import com.cysalor.connect.modules.sessions.di.SessionsScope
import com.cysalor.connect.modules.sessions.domain.entity.SessionEntity
import com.cysalor.connect.modules.sessions.domain.repository.SessionsRepository
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

@SessionsScope
class GetSessions @Inject constructor(
    private val repository: SessionsRepository,
    private val saveAttachmentIDS: SaveAttachmentIDS,
    private val clearExpiredSessionsData: ClearExpiredSessionsData
) : SingleUseCase<Unit, List<SessionEntity>>() {

    override fun build(params: Unit): Single<List<SessionEntity>> {
        // Completable.defer delays building the cleanup until saving the file ids has completed,
        // rather than when the chain is assembled. A failure in either step fails the whole
        // Single.
        return repository.getSessions(getCurrentLanguage())
            .flatMap { sessions ->
                saveAttachmentsIDS(sessions)
                    .andThen(Completable.defer { clearExpiredSessionsData.build(sessions.map { it.id }) })
                    .andThen(Single.just(sessions))
            }
            .onErrorResumeNext {
                // Only EmptySessions is recovered, as an empty list. Every other error passes
                // through unchanged, including errors from saving or cleanup.
                if (it is EmptySessions) {
                    Single.just(listOf())
                } else
                    Single.error(it)
            }
    }

    /**
     * Falls back to "en" when LocaleRepository's language has not been initialized, so
     * currentLanguage is never read before it is set.
     */
    private fun getCurrentLanguage() = if (LocaleRepository.isCurrentLanguageInitialized())
        LocaleRepository.currentLanguage
    else
        "en"

    /**
     * Pairs each session id with its fileID; for example, session "a" with file 7 becomes
     * SessionFileID("a", 7).
     */
    private fun saveAttachmentsIDS(sessions: List<SessionEntity>): Completable =
        saveAttachmentIDS.build(sessions.map { SessionFileID(it.id, it.fileID) })
}
