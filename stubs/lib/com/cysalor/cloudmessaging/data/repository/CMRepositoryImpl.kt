// Stand-in for the maker's cloudmessaging library: the push token's registration (token from
// CMRemoteDS, kept by CMLocalDS, sent by CMTokenRegistration) and the per-screen message counts
// (kept as JSON in the app's preferences).
package com.cysalor.cloudmessaging.data.repository

import android.content.SharedPreferences
import com.cysalor.cloudmessaging.data.source.CMLocalDS
import com.cysalor.cloudmessaging.data.source.CMRemoteDS
import com.cysalor.cloudmessaging.data.source.CMTokenRegistration
import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import com.cysalor.cloudmessaging.domain.repository.CMRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class CMRepositoryImpl @Inject constructor(
    private val remoteDS: CMRemoteDS,
    private val tokenRegistration: CMTokenRegistration,
    private val localDS: CMLocalDS,
    private val prefs: SharedPreferences,
    private val gson: Gson
) : CMRepository {

    /** The kept token, or a new one from CMRemoteDS (then kept). */
    private fun token(): Single<String> = Single.defer {
        localDS.getToken()?.let { Single.just(it) }
            ?: remoteDS.getToken().doOnSuccess { localDS.saveToken(it) }
    }

    override fun registerToken(param: TokenRegistrationParam): Completable =
        token().flatMapCompletable { tokenRegistration.register(it, param) }
            .andThen(Completable.fromAction { localDS.saveRegistration(param) })

    override fun unregisterToken(): Completable = Completable.defer {
        val registration = localDS.getRegistration() ?: return@defer Completable.complete()
        token().flatMapCompletable { tokenRegistration.unregister(it, registration) }
            .andThen(Completable.fromAction { localDS.clearRegistration() })
    }

    override fun updateToken(token: String): Completable = Completable.defer {
        localDS.saveToken(token)
        localDS.getRegistration()?.let { tokenRegistration.register(token, it) } ?: Completable.complete()
    }

    private fun readCounts(): MutableMap<String, Int> =
        prefs.getString(KEY_COUNTS, null)
            ?.let { gson.fromJson<MutableMap<String, Int>>(it, object : TypeToken<MutableMap<String, Int>>() {}.type) }
            ?: mutableMapOf()

    private fun writeCounts(counts: Map<String, Int>) {
        prefs.edit().putString(KEY_COUNTS, gson.toJson(counts)).commit()
    }

    override fun receiveMessage(screenName: String): Completable = Completable.fromAction {
        synchronized(this) {
            val counts = readCounts()
            counts[screenName] = (counts[screenName] ?: 0) + 1
            writeCounts(counts)
        }
    }

    override fun clearMessagesCount(): Completable =
        Completable.fromAction { synchronized(this) { prefs.edit().remove(KEY_COUNTS).commit() } }

    companion object {
        private const val KEY_COUNTS = "cloudmessaging_messages_count"
    }
}
