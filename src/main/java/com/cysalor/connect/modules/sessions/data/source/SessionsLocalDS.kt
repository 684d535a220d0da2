/*
 * Caches sessions in SharedPreferences. Each SessionWithProviderModel is stored as Gson JSON under
 * its session ID, and each start time is stored as a long under "t_" plus the ID. Every method
 * wraps its work in a Completable or Single, so nothing reads or writes until subscribed.
 * saveProvider chains getSession into saveSession.
 */
package com.cysalor.connect.modules.sessions.data.source

import android.content.SharedPreferences
import com.google.gson.Gson
import com.cysalor.connect.modules.sessions.data.model.MillicastProviderResponse
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class SessionsLocalDS @Inject constructor(private val prefs: SharedPreferences) {

    fun saveSessions(sessions: List<SessionWithProviderModel>): Completable {
        return Completable.fromAction {
            val editor = prefs.edit()
            // Clearing drops every key, including the "t_" start times, so after commit only the
            // given sessions remain; an empty list leaves the store empty.
            editor.clear()
            sessions.map {
                // Two sessions with the same ID share one key, so the later one wins.
                editor.putString(it.session.sessionId.toString(), Gson().toJson(it, SessionWithProviderModel::class.java))
            }
            editor.commit()
        }
    }

    /**
     * Errors with getSession's exception when sessionID has no entry. Otherwise the stored session
     * gets the new provider name and message, and its tokens and Millicast info are replaced, even
     * with null.
     */
    fun saveProvider(sessionID:String, recordingMessage: String?, rtcToken: String?, rtmToken: String?, providerName : String, millicastInfo: MillicastProviderResponse?): Completable {
        return getSession(sessionID).map {
            it.session.provider = providerName
            it.session.recordingMessage = recordingMessage
            SessionWithProviderModel(
                session = it.session,
                providerName = providerName,
                provider = millicastInfo,
                rtcToken = rtcToken,
                rtmToken = rtmToken
            )
        }.flatMapCompletable { saveSession(it) }
    }

    fun getSessions(): Single<List<SessionWithProviderModel>> {
        return Single.fromCallable {
            // The "t_" start times are longs, not sessions, so they are left out.
            prefs.all.filterKeys { !it.startsWith("t_") }.values.map { Gson().fromJson(it as String, SessionWithProviderModel::class.java)!! }
        }
    }

    fun getSession(sessionID:String): Single<SessionWithProviderModel>{
        return Single.fromCallable {
            // An absent key becomes an error, never a null emission.
            prefs.getString(sessionID, null)?.let {
                Gson().fromJson(it, SessionWithProviderModel::class.java)!!
            } ?: throw IllegalStateException("Session ID can't be found")
        }
    }

    fun saveSession(sessionData: SessionWithProviderModel): Completable {
        return Completable.fromAction {
            val editor = prefs.edit()
            editor.putString(sessionData.session.sessionId.toString(), Gson().toJson(sessionData, SessionWithProviderModel::class.java))
            editor.commit()
        }
    }
    
    fun saveSessionTime(sessionID: String, startingTime: Long): Completable {
        return Completable.fromAction {
            val editor = prefs.edit()
            editor.putLong("t_$sessionID", startingTime)
            editor.commit()
        }
    }

    fun getSessionStartingTime(sessionID: String): Single<Long> {
        // With no stored time, this falls back to the current time, so repeated calls can differ.
        return Single.fromCallable { prefs.getLong("t_$sessionID", System.currentTimeMillis()) }
    }
}
