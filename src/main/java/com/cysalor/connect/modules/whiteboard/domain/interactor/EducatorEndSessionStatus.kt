/*
 * Streams the status of one educator straight from the messenger repository, with no mapping or
 * filtering.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.EducatorStatusEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import io.reactivex.Flowable
import javax.inject.Inject

@WhiteboardScope
class EducatorEndSessionStatus @Inject constructor(
    private val messengerRepository: MessengerRepository
) : FlowableUseCase<String, EducatorStatusEntity>() {

    /**
     * The string parameter is passed through unchanged as the educator id, so the caller must
     * supply that id rather than a session id.
     */
    override fun build(educatorId: String): Flowable<EducatorStatusEntity> {
        return messengerRepository.getEducatorStatus(educatorId)
    }
}
