// Stand-in for the maker's sessionlibrary Agora provider: serves as both the main call and the
// student's switchable line, over the in-process AudioDevice (see ../AudioDevice.kt).
package com.cysalor.sessionlibrary.session.agora

import android.content.Context
import com.cysalor.sessionlibrary.session.AudioDevice
import com.cysalor.sessionlibrary.session.CallParams
import com.cysalor.sessionlibrary.session.CallStatus
import com.cysalor.sessionlibrary.session.CysalorCallProvider
import com.cysalor.sessionlibrary.session.CysalorSwitchableCallProvider
import com.cysalor.sessionlibrary.session.SwitchableCallParams
import io.reactivex.Completable
import io.reactivex.Flowable

class AgoraCallProvider(
    private val context: Context
) : CysalorCallProvider, CysalorSwitchableCallProvider {

    override fun startCall(params: CallParams): Flowable<CallStatus> = Flowable.defer {
        require(params is AgoraCallParams) { "Agora needs AgoraCallParams, got $params" }
        AudioDevice.startCall(params)
    }

    override fun muteCall(): Completable = AudioDevice.muteCall()

    override fun unMuteCall(): Completable = AudioDevice.unMuteCall()

    /** Ends the main call and the student's line (the one Agora channel carries both). */
    override fun endCall(): Completable = AudioDevice.endCall().andThen(AudioDevice.endSwitchable())

    override fun initCall(params: SwitchableCallParams?) = AudioDevice.initSwitchable(params)

    override fun requestTalking(): Completable = AudioDevice.requestTalking()

    override fun startTalking(): Completable = AudioDevice.startTalking()

    override fun stopTalking(): Completable = AudioDevice.stopTalking()

    override fun startListening(): Completable = AudioDevice.startListening()

    override fun muteSelf(): Completable = AudioDevice.muteSelf()

    override fun unMuteSelf(): Completable = AudioDevice.unMuteSelf()
}
