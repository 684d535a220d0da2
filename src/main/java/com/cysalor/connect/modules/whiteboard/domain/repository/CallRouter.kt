/*
 * Contract for the primary call. startCall streams CallStatusEntity updates for a session, and
 * ending, muting and unmuting are Completables.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.CallStatusEntity

import io.reactivex.Completable
import io.reactivex.Flowable

interface CallRouter {

    fun startCall(sessionID: String): Flowable<CallStatusEntity>
    fun endCall(): Completable
    fun muteCall(): Completable
    fun unMuteCall(): Completable

}
