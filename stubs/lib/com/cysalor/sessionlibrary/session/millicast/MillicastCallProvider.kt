// Stand-in for the maker's sessionlibrary Millicast provider of the main call: subscribes to the
// educator's stream through a MillicastCaller over the in-process AudioDevice
// (see ../AudioDevice.kt). ProvidersModule builds it with Companion.Factory.create().
package com.cysalor.sessionlibrary.session.millicast

import com.cysalor.sessionlibrary.session.AudioDevice
import com.cysalor.sessionlibrary.session.CallParams
import com.cysalor.sessionlibrary.session.CallStatus
import com.cysalor.sessionlibrary.session.CysalorCallProvider
import com.cysalor.sessionlibrary.session.millicast.model.MillicastCallParams
import com.cysalor.sessionlibrary.session.millicast.network.MillicastService
import com.cysalor.sessionlibrary.session.millicast.util.NetworkMonitoring
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

class MillicastCallProvider(
    private val callerFactory: MillicastCaller.Companion.Factory,
    private val millicastService: MillicastService,
    private val networkMonitoring: NetworkMonitoring
) : CysalorCallProvider {

    private var caller: MillicastCaller? = null

    override fun startCall(params: CallParams): Flowable<CallStatus> = Flowable.defer {
        require(params is MillicastCallParams) { "Millicast needs MillicastCallParams, got $params" }
        val newCaller = callerFactory.create()
        caller = newCaller
        newCaller.connect(params)
    }

    override fun muteCall(): Completable = AudioDevice.muteCall()

    override fun unMuteCall(): Completable = AudioDevice.unMuteCall()

    override fun endCall(): Completable = Completable.defer {
        val current = caller
        caller = null
        current?.disconnect() ?: AudioDevice.endCall()
    }

    companion object {
        class Factory @Inject constructor(
            private val callerFactory: MillicastCaller.Companion.Factory,
            private val millicastService: MillicastService,
            private val networkMonitoring: NetworkMonitoring
        ) {
            fun create(): MillicastCallProvider =
                MillicastCallProvider(callerFactory, millicastService, networkMonitoring)
        }
    }
}
