/*
 * Contract for the actions channel. It can join by session id, leave, stream incoming ActionEntity
 * values, and send one action with a Boolean reply.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface ActionsRepository {

    fun getActions(): Flowable<ActionEntity>
    fun joinActionsChannel(sessionID: String): Completable
    fun leaveActionsChannel(): Completable
    fun sendAction(actionEntity: ActionEntity): Single<Boolean>

}
