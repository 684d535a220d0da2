// Stand-in for the audio device and media network behind the maker's sessionlibrary call
// providers (Agora and Millicast alike): a plain in-process object, no audio and no network.
// A started call reports Starting then Connected at once (synchronously, on subscription);
// every other request completes at once, and the microphone request, talking and self-muting are
// kept as state that tests can read.
// Tests act as the network through setStatus (e.g. Disconnected, FailedToReConnect, Connected).
package com.cysalor.sessionlibrary.session

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor

object AudioDevice {

    /** State of the main call (the student hearing the educator). */
    @Volatile
    @JvmStatic
    var callStatus: CallStatus = CallStatus.NotStarted
        private set

    @Volatile
    @JvmStatic
    var isMicRequested: Boolean = false
        private set

    /** Whether the student's microphone is live (startTalking / stopTalking). */
    @Volatile
    @JvmStatic
    var isTalking: Boolean = false
        private set

    /** Whether the student muted their own microphone (muteSelf / unMuteSelf). */
    @Volatile
    @JvmStatic
    var isSelfMuted: Boolean = false
        private set

    private var statuses: FlowableProcessor<CallStatus>? = null

    // ---------------------------------------------------------------------------------------
    // Used by the call providers.
    // ---------------------------------------------------------------------------------------

    /** Starts the main call on subscription; an earlier one still running is ended first. */
    fun startCall(params: CallParams): Flowable<CallStatus> = Flowable.defer {
        val processor = BehaviorProcessor.create<CallStatus>().toSerialized()
        val previous = synchronized(this) {
            val old = statuses
            statuses = processor
            old
        }
        previous?.let {
            it.onNext(CallStatus.Ended)
            it.onComplete()
        }
        setStatus(CallStatus.Starting)
        setStatus(CallStatus.Connected)
        // The processor holds Connected by now; Starting is reported before it.
        Flowable.just(CallStatus.Starting).concatWith(processor.onBackpressureLatest())
    }

    fun muteCall(): Completable = Completable.complete()

    fun unMuteCall(): Completable = Completable.complete()

    /** Ends the main call: reports Ended and completes its status stream. */
    fun endCall(): Completable = Completable.fromAction {
        val processor = synchronized(this) {
            val old = statuses
            statuses = null
            callStatus = CallStatus.Ended
            old
        }
        processor?.let {
            it.onNext(CallStatus.Ended)
            it.onComplete()
        }
    }

    fun initSwitchable(params: SwitchableCallParams?) {
        synchronized(this) {
            isMicRequested = false
            isTalking = params?.setAudio ?: false
            isSelfMuted = false
        }
    }

    fun requestTalking(): Completable = Completable.fromAction { isMicRequested = true }

    fun startTalking(): Completable = Completable.fromAction {
        synchronized(this) {
            isMicRequested = false
            isTalking = true
        }
    }

    fun stopTalking(): Completable = Completable.fromAction { isTalking = false }

    fun startListening(): Completable = Completable.complete()

    fun muteSelf(): Completable = Completable.fromAction { isSelfMuted = true }

    fun unMuteSelf(): Completable = Completable.fromAction { isSelfMuted = false }

    /** Ends the student's switchable line: no talking or pending request. */
    fun endSwitchable(): Completable = Completable.fromAction {
        synchronized(this) {
            isMicRequested = false
            isTalking = false
        }
    }

    // ---------------------------------------------------------------------------------------
    // Public API for tests acting as the media network.
    // ---------------------------------------------------------------------------------------

    /** Reports status on the running main call (ignored for the stream when none runs). */
    @JvmStatic
    fun setStatus(status: CallStatus) {
        val processor = synchronized(this) {
            callStatus = status
            statuses
        }
        processor?.onNext(status)
    }

    /** Back to no call and no line (between tests). */
    @JvmStatic
    fun reset() {
        synchronized(this) {
            statuses = null
            callStatus = CallStatus.NotStarted
            isMicRequested = false
            isTalking = false
            isSelfMuted = false
        }
    }
}
