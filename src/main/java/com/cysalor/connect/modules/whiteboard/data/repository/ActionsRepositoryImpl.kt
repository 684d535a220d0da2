/*
 * Relays whiteboard actions as JSON messages over one chat channel per session. joinActionsChannel
 * opens the channel named "ActionsChannel:" plus the session ID. sendAction maps an ActionEntity
 * to CallActionModel and posts it as JSON. getActions parses each incoming message back into an
 * ActionEntity using the sender's userId. leaveActionsChannel logs out of chat before leaving the
 * channel.
 */
package com.cysalor.connect.modules.whiteboard.data.repository

import com.google.gson.Gson
import com.cysalor.connect.modules.whiteboard.data.model.CallActionModel
import com.cysalor.connect.modules.whiteboard.data.model.mapper.toEntity
import com.cysalor.connect.modules.whiteboard.data.model.mapper.toModel
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsRepository
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.sessionlibrary.message.ChatRoom
import com.cysalor.sessionlibrary.message.data.source.ChatLogin
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

@WhiteboardScope
class ActionsRepositoryImpl @Inject constructor(private val loginChat: ChatLogin,
                                                private val actionsChannel: ChatRoom
) : ActionsRepository {
    override fun joinActionsChannel(sessionID: String): Completable {
        return actionsChannel.createChannel("ActionsChannel:$sessionID").ignoreElement()
    }

    override fun leaveActionsChannel(): Completable {
        // flatMap subscribes to leaveChannel only after logout emits, so a logout error skips
        // leaving the channel and fails the Completable.
        return loginChat.logout().flatMap { actionsChannel.leaveChannel() }.ignoreElement()
    }

    override fun sendAction(actionEntity: ActionEntity): Single<Boolean> {
        // The debug log serializes the entity itself, while the payload below uses its
        // CallActionModel mapping.
        CysalorLogger.debug(LogSource.WHITEBOARD, "Send Action", Gson().toJson(actionEntity, ActionEntity::class.java))
        val action = Gson().toJson(actionEntity.toModel(), CallActionModel::class.java)

        // doOnError only logs, so the error still reaches the subscriber.
        return actionsChannel.sendMessage(action)
            .doOnError { CysalorLogger.error(LogSource.WHITEBOARD, "Send Action", it) }
    }

    override fun getActions(): Flowable<ActionEntity> {
        // An empty or null message gives no action and is skipped, so the stream goes on.
        return actionsChannel.hasMessage()
            .concatMapIterable {
                val message = Gson().fromJson(it.message, CallActionModel::class.java)
                // The chat message's userId is passed to toEntity along with the parsed model.
                listOfNotNull(message?.toEntity(it.userId))

            }

    }
}
