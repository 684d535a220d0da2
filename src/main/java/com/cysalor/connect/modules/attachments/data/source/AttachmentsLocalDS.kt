package com.cysalor.connect.modules.attachments.data.source

import android.content.SharedPreferences
import com.cysalor.connect.modules.attachments.domain.AttachmentInfo
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * One entry per session, keyed by the session ID, holding its AttachmentInfo as JSON.
 */
class AttachmentsLocalDS @Inject constructor(private val prefs: SharedPreferences) {

    private fun read(sessionID: String): AttachmentInfo? =
        prefs.getString(sessionID, null)?.let { Gson().fromJson(it, AttachmentInfo::class.java) }

    private fun write(info: AttachmentInfo) {
        prefs.edit().putString(info.sessionID, Gson().toJson(info, AttachmentInfo::class.java)).commit()
    }

    /**
     * Fails with IllegalStateException when nothing is stored for the session.
     */
    fun getAttachmentInfo(sessionID: String): Single<AttachmentInfo> = Single.fromCallable {
        read(sessionID) ?: throw IllegalStateException("No attachment info for session $sessionID")
    }

    fun getAllAttachmentsInfo(): Single<List<AttachmentInfo>> = Single.fromCallable {
        prefs.all.values.map { Gson().fromJson(it as String, AttachmentInfo::class.java) }
    }

    /**
     * Keeps the saved path while the file ID is unchanged; a new file ID drops it, so the new
     * attachment is downloaded again.
     */
    fun upsertAttachmentInfo(sessionID: String, fileID: Long): Completable = Completable.fromAction {
        val old = read(sessionID)
        write(AttachmentInfo(fileID, old?.takeIf { it.fileID == fileID }?.filePath, sessionID))
    }

    /**
     * Fails with IllegalStateException when nothing is stored for the session.
     */
    fun updateAttachmentPath(sessionID: String, filePath: String): Completable =
        getAttachmentInfo(sessionID).flatMapCompletable {
            Completable.fromAction { write(it.copy(filePath = filePath)) }
        }

    fun clearSessionInfo(sessionID: String): Completable = Completable.fromAction {
        prefs.edit().remove(sessionID).commit()
    }
}
