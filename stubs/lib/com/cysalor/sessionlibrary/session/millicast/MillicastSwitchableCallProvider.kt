// Stand-in for the maker's sessionlibrary Millicast provider of the student's switchable line
// (publish to talk, subscribe to listen), over the in-process AudioDevice (see ../AudioDevice.kt).
// ProvidersModule builds it with Companion.Factory.create().
package com.cysalor.sessionlibrary.session.millicast

import com.cysalor.sessionlibrary.session.AudioDevice
import com.cysalor.sessionlibrary.session.CysalorSwitchableCallProvider
import com.cysalor.sessionlibrary.session.SwitchableCallParams
import com.cysalor.sessionlibrary.session.millicast.network.MillicastService
import io.reactivex.Completable
import javax.inject.Inject

class MillicastSwitchableCallProvider(
    private val callProviderFactory: MillicastCallProvider.Companion.Factory,
    private val millicastService: MillicastService
) : CysalorSwitchableCallProvider {

    override fun initCall(params: SwitchableCallParams?) = AudioDevice.initSwitchable(params)

    override fun requestTalking(): Completable = AudioDevice.requestTalking()

    override fun startTalking(): Completable = AudioDevice.startTalking()

    override fun stopTalking(): Completable = AudioDevice.stopTalking()

    override fun startListening(): Completable = AudioDevice.startListening()

    override fun muteSelf(): Completable = AudioDevice.muteSelf()

    override fun unMuteSelf(): Completable = AudioDevice.unMuteSelf()

    override fun endCall(): Completable = AudioDevice.endSwitchable()

    companion object {
        class Factory @Inject constructor(
            private val callProviderFactory: MillicastCallProvider.Companion.Factory,
            private val millicastService: MillicastService
        ) {
            fun create(): MillicastSwitchableCallProvider =
                MillicastSwitchableCallProvider(callProviderFactory, millicastService)
        }
    }
}
