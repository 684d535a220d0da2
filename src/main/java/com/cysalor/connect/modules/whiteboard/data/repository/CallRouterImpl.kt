/*
 * Starts and controls a call by choosing a call provider from the stored session. startCall loads
 * the session, resolves a ProviderType from its provider string and picks the matching
 * CysalorCallProvider from the injected map. It then routes to the Millicast or Agora start path
 * and maps each CallStatus to CallStatusEntity. Mute, unmute and end act on the provider set by
 * the latest startCall, so they depend on that session having emitted first. An unknown provider
 * name or a missing map entry ends startCall's stream with IllegalStateException.
 */
package com.cysalor.connect.modules.whiteboard.data.repository

import com.cysalor.connect.modules.sessions.data.model.MillicastProviderResponse
import com.cysalor.connect.modules.sessions.data.source.SessionWithProviderModel
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import com.cysalor.connect.modules.whiteboard.data.model.mapper.mapToMCParams
import com.cysalor.connect.modules.whiteboard.data.model.mapper.toEntity
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.CallStatusEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.CallRouter
import com.cysalor.sessionlibrary.session.CallStatus
import com.cysalor.sessionlibrary.session.CysalorCallProvider
import com.cysalor.sessionlibrary.session.agora.AgoraCallParams
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Provider

@WhiteboardScope
class CallRouterImpl @Inject constructor(private val callProviders: Map<String, @JvmSuppressWildcards Provider<CysalorCallProvider>>,
                                         private val sessionsLocalDS: SessionsLocalDS,
                                         private val userRepository: UserRepository
) : CallRouter {

    private var sessionId: String = ""
    override fun startCall(sessionID: String): Flowable<CallStatusEntity> {
        sessionId = sessionID
        return sessionsLocalDS.getSession(sessionID)
            .map {
                // providerType and callProvider are assigned here, once the stored session emits.
                // Until then mute and unmute calls end with an error.
                providerType = ProviderType.get(it.session.provider)
                initiateProvider(providerType)
                // Pairs the session ID with the stored model, so routeCallToProvider gets both in
                // one argument.
                return@map Pair(sessionID, it)
            }
            .flatMapPublisher(::routeCallToProvider)
            .map { it.toEntity() }

    }

    /**
     * This is assigned only by initiateProvider during startCall. endCall checks initialization
     * first; muteCall and unMuteCall read it when subscribed, so an early call errors instead of
     * throwing.
     */
    lateinit var callProvider: CysalorCallProvider
    lateinit var providerType: ProviderType


    /**
     * The provider name is matched ignoring case, the same way ProviderType.get matches it, so the
     * branch chosen here agrees with the provider already picked.
     */
    private fun routeCallToProvider(idProviderPair: Pair<String, SessionWithProviderModel>): Flowable<CallStatus> {
        val sessionID = idProviderPair.first
        val model = idProviderPair.second

        val provider = model.session.provider
        return when {
            provider.equals("Millicast", true) -> {
                val millicastProvider = model.provider
                    ?: throw IllegalStateException("millicast info not found")
                startMillicastCall(millicastProvider)
            }
            provider.equals("Agora", true) -> {
                // Agora sessions need a non-null rtcToken. A null throws NullPointerException,
                // which also ends the stream with an error.
                val rtcToken = model.rtcToken!!
                startAgoraCall(sessionID, rtcToken)
            }
            else -> throw IllegalStateException("The api returned unknown provider = [$provider] , we only support [Agora,Millicast]")
        }
    }

    private fun startMillicastCall(provider: MillicastProviderResponse): Flowable<CallStatus> {
        val params = provider.mapToMCParams(true, false)

        return callProvider.startCall(params)
    }

    private fun startAgoraCall(sessionID: String, rtcToken: String): Flowable<CallStatus> {
        // The Agora call starts only once getUser emits, because AgoraCallParams needs the user's
        // ID along with the session ID and token.
        return userRepository.getUser().flatMapPublisher {
            return@flatMapPublisher callProvider.startCall(
                AgoraCallParams(
                    false,
                    sessionID,
                    it.user.userId, rtcToken
                )
            )
        }


    }

    override fun muteCall(): Completable {
        return Completable.defer { callProvider.muteCall() }
    }

    override fun unMuteCall(): Completable {
        return Completable.defer { callProvider.unMuteCall() }
    }

    override fun endCall(): Completable {
        // Unlike mute and unmute, this check runs when endCall is invoked, not on subscribe. A
        // provider assigned after this call is therefore not seen by the returned Completable.
        return if (::callProvider.isInitialized) callProvider.endCall() else Completable.error(
            Throwable("callProvider is not Initialized")
        )
    }

    private fun initiateProvider(providerType: ProviderType) {
        callProvider = when (providerType) {
            // Lookup keys are ProviderType.key values, so the map must hold entries under
            // "MILLICAST" and "AGORA". A missing entry throws inside startCall's map and fails its
            // stream.
            ProviderType.Millicast -> callProviders[ProviderType.Millicast.key]?.get()
                ?: throw IllegalStateException("millecast provider is null in $callProviders")
            ProviderType.Agora -> callProviders[ProviderType.Agora.key]?.get()
                ?: throw IllegalStateException("agora provider is null in $callProviders")

        }
    }


    enum class ProviderType(val key: String) {
        Millicast("MILLICAST"),
        Agora("AGORA");

        companion object {

            /**
             * Compares ignoring case, so "agora" and "AGORA" both give Agora. Any other string
             * throws, which startCall turns into a stream error.
             */
            fun get(key: String): ProviderType {
                return when {
                    key.equals(Millicast.key, true) -> Millicast
                    key.equals(Agora.key, true) -> Agora
                    else -> throw IllegalStateException("you provider type=$key .. but available types are ${Millicast.key} and ${Agora.key} are available ")
                }
            }


        }
    }


}
