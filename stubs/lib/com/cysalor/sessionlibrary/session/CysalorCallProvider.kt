// Stand-in for the maker's sessionlibrary: the session's main audio call (the student listens to
// the educator), as CallRouterImpl drives it.
package com.cysalor.sessionlibrary.session

import io.reactivex.Completable
import io.reactivex.Flowable

interface CysalorCallProvider {
    /** Starts the call on subscription and reports its states until it ends. */
    fun startCall(params: CallParams): Flowable<CallStatus>
    fun muteCall(): Completable
    fun unMuteCall(): Completable
    fun endCall(): Completable
}
