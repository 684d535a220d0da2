/*
 * Fetches the session recording message for the given string as a single asynchronous result,
 * passing it to the whiteboard repository unchanged.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository

import io.reactivex.Single

import javax.inject.Inject

@WhiteboardScope
class GetSessionRecordingMessage @Inject constructor(
    private val whiteboardRepository: WhiteboardRepository
): SingleUseCase<String, String>() {

    /**
     * The repository's Single is returned directly, with no mapping or fallback.
     */
    override fun build(params: String): Single<String> =
        whiteboardRepository.getSessionRecordingMessage(params)
}
