/*
 * Builds the call data for a session id by zipping the current user with the locally stored
 * session. The entity is filled positionally with the session id, the session's teacherId, the
 * user's userId and the session's provider.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.params.CallDataEntity
import io.reactivex.Single
import javax.inject.Inject

@WhiteboardScope
class GetCallDataUseCase @Inject constructor(
    private val sessionsLocalDS: SessionsLocalDS,
    private val getUserUseCase: GetUserUseCase,
) : SingleUseCase<String, CallDataEntity>() {

    override fun build(params: String): Single<CallDataEntity> {
        // zip waits for both sources and fails if either one fails. If the user source finishes
        // without a user, toSingle turns that into an error, so a missing user also fails the
        // whole Single.
        return Single.zip(
            getUserUseCase.build(Unit).toSingle(),
            sessionsLocalDS.getSession(params)
                .map { sessionWithProvider -> sessionWithProvider.session }
        ) { userWithPortal, session ->
            CallDataEntity(
                params,
                session.teacherId,
                userWithPortal.user.userId,
                session.provider
            )
        }
    }
}
