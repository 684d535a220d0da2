/*
 * Chooses a switchable call provider for a session and forwards mic and call actions to it.
 * initCall reads the session, turns its provider field into a ProviderType, and fetches the
 * matching injected Provider by key. It then initializes that provider with stream parameters.
 * Every other method reads switchableCallProvider, so initCall must complete first.
 */
package com.cysalor.connect.modules.whiteboard.data.repository

import com.cysalor.connect.modules.sessions.data.model.MillicastProviderResponse
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter
import com.cysalor.sessionlibrary.session.CysalorSwitchableCallProvider
import com.cysalor.sessionlibrary.session.SwitchableCallParams
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider

class SecondaryCallRouterImpl @Inject constructor(
    private val switchableCallProviders: Map<String, @JvmSuppressWildcards Provider<CysalorSwitchableCallProvider>>,
    private val sessionsLocalDS: SessionsLocalDS
) : SecondaryCallRouter {

    /**
     * Reading this before initCall completes throws UninitializedPropertyAccessException.
     */
    lateinit var switchableCallProvider: CysalorSwitchableCallProvider
    lateinit var providerType: CallRouterImpl.ProviderType
    /**
     * The provider is chosen inside map, so selection happens only on subscription, and lookup
     * errors fail the Completable.
     */
    override fun initCall(sessionID: String): Completable = sessionsLocalDS.getSession(sessionID)
        .map {
            providerType = CallRouterImpl.ProviderType.get(it.session.provider)
            initiateSwitchableProvider(providerType, getSwitchParams(it.provider))
        }.ignoreElement()

    /**
     * defer reads the field at subscribe time, so a missing provider errors the Completable rather
     * than the call.
     */
    override fun requestMic(): Completable = Completable.defer { switchableCallProvider.requestTalking() }

    override fun acquireMic(): Completable = Completable.defer { switchableCallProvider.startTalking() }

    override fun leaveMic(): Completable = Completable.defer { switchableCallProvider.stopTalking() }
    /**
     * Completes immediately without touching the provider.
     */
    override fun unRequestMic(): Completable {
        return Completable.complete()
    }

    override fun listenToMic(): Completable = Completable.defer {
        switchableCallProvider.startListening()
    }

    override fun endCall(): Completable = Completable.defer { switchableCallProvider.endCall() }

    /**
     * Without defer, the field is read when muteSelf is called, so before initCall this throws at
     * call time.
     */
    override fun muteSelf(): Completable = switchableCallProvider.muteSelf()

    override fun unMuteSelf(): Completable = switchableCallProvider.unMuteSelf()

    /**
     * A null response or null fields become empty strings, and audio starts off.
     */
    private fun getSwitchParams(providerResponse: MillicastProviderResponse?) =
        SwitchableCallParams(
            streamName = providerResponse?.studentStreamName ?: "",
            pubToken = providerResponse?.publishingToken ?: "",
            accountId = providerResponse?.accountId ?: "",
            setAudio = false
        )

    private fun initiateSwitchableProvider(
        providerType: CallRouterImpl.ProviderType,
        switchParams: SwitchableCallParams? = null,
    ) {
        // A key missing from the map throws IllegalStateException through error().
        switchableCallProvider = when (providerType) {
            CallRouterImpl.ProviderType.Millicast ->
                (switchableCallProviders["MILLICAST"]
                    ?: error("millecast provider is null in $switchableCallProviders")).get()
            CallRouterImpl.ProviderType.Agora ->
                (switchableCallProviders["AGORA"]
                    ?: error("agora provider is null in $switchableCallProviders")).get()
        }
        switchableCallProvider.initCall(switchParams)
    }
}
