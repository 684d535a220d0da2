// Stand-in for the maker's sessionlibrary: the student's own microphone line, switched between
// listening and talking, as SecondaryCallRouterImpl drives it.
package com.cysalor.sessionlibrary.session

import io.reactivex.Completable

interface CysalorSwitchableCallProvider {
    fun initCall(params: SwitchableCallParams?)
    fun requestTalking(): Completable
    fun startTalking(): Completable
    fun stopTalking(): Completable
    fun startListening(): Completable
    fun muteSelf(): Completable
    fun unMuteSelf(): Completable
    fun endCall(): Completable
}
