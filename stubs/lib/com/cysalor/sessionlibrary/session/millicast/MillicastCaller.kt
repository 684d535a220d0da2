// Stand-in for the maker's sessionlibrary Millicast peer connection: one caller connects one
// Millicast call; here it is the in-process AudioDevice (see ../AudioDevice.kt). Its factory is
// injected (Dagger makes MillicastCaller_Companion_Factory_Factory from the @Inject constructor).
package com.cysalor.sessionlibrary.session.millicast

import com.cysalor.sessionlibrary.session.AudioDevice
import com.cysalor.sessionlibrary.session.CallStatus
import com.cysalor.sessionlibrary.session.millicast.model.MillicastCallParams
import com.cysalor.sessionlibrary.session.millicast.rtc.PeerConnectionStore
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import javax.inject.Inject

class MillicastCaller(
    private val peerConnectionStore: PeerConnectionStore,
    private val webRTCScheduler: Scheduler
) {
    fun connect(params: MillicastCallParams): Flowable<CallStatus> = AudioDevice.startCall(params)

    fun disconnect(): Completable = AudioDevice.endCall()

    companion object {
        class Factory @Inject constructor(
            private val peerConnectionStore: PeerConnectionStore,
            private val webRTCScheduler: Scheduler
        ) {
            fun create(): MillicastCaller = MillicastCaller(peerConnectionStore, webRTCScheduler)
        }
    }
}
