package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.attachments.data.AttachmentsRepositoryImpl
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * params: the IDs of the sessions still listed. The attachment data of every other stored
 * session is cleared.
 */
class ClearExpiredSessionsData @Inject constructor(
    private val repository: AttachmentsRepositoryImpl,
    private val clearSessionData: ClearSessionData
) : CompletableUseCase<List<String>>() {

    override fun build(params: List<String>): Completable =
        repository.getAllAttachmentsInfo().flatMapCompletable { infoList ->
            Flowable.fromIterable(infoList.filter { it.sessionID !in params })
                .concatMapCompletable { clearSessionData.build(it.sessionID) }
        }
}
