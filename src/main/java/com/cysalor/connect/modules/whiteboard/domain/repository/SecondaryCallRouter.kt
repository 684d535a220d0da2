/*
 * Contract for the secondary call. Every member returns a Completable: initCall for a session,
 * endCall, and requesting, acquiring, leaving, listening to, muting or unmuting the mic.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

import io.reactivex.Completable

interface SecondaryCallRouter {

    fun listenToMic(): Completable
    fun requestMic(): Completable
    fun unRequestMic(): Completable
    fun endCall(): Completable
    fun initCall(sessionID: String): Completable
    fun leaveMic(): Completable
    fun acquireMic(): Completable
    fun muteSelf(): Completable
    fun unMuteSelf(): Completable

}
