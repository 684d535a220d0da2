/*
 * Tears down a whiteboard session by starting six shutdown calls together: ending the session
 * named by params, leaving the drawing, chat and actions channels, and ending both calls. The
 * merged result has a time limit, and any error is logged and turned into completion, so callers
 * never see a failure.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.CallRouter
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository
import io.reactivex.Completable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@WhiteboardScope
class LeaveSessionUseCase @Inject constructor(
    private val whiteboardRepository: WhiteboardRepository,
    private val drawingRepository: DrawingRepository,
    private val callRouter: CallRouter,
    private val secondaryCallRouter: SecondaryCallRouter,
    private val messengerRepository: MessengerRepository,
    private val actionsRepository: ActionsRepository
) :
    CompletableUseCase<String>() {
    /**
     * mergeArrayDelayError lets the other calls finish when one fails and reports the error only
     * after all have ended. If they have not all ended within 45 seconds, timeout disposes them
     * and signals a TimeoutException, which is also logged and swallowed.
     */
    override fun build(params: String): Completable =

        Completable.mergeArrayDelayError(
            whiteboardRepository.endSession(params),
            drawingRepository.leaveDrawingChannel(),
            messengerRepository.leaveChatChannel(),
            actionsRepository.leaveActionsChannel(),
            callRouter.endCall(),
            secondaryCallRouter.endCall()
        )
            .timeout(45, TimeUnit.SECONDS)
            .doOnError { e ->
                Timber.e(e, "build: ")
            }
            .onErrorComplete()
}
