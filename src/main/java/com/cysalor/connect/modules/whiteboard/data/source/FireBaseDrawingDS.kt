/*
 * Reads a session's whiteboard state from Firestore, where each session ID names a collection
 * holding a "Drawing" document with an "Actions" subcollection. One-shot reads wrap Firestore
 * tasks in Singles: the last clear ID and drawing params come from the document, and missed
 * actions come from the subcollection ordered by "id". Live updates come from one snapshot
 * listener that re-encodes each changed action as a JSON string and pushes it into a shared
 * subject. Because the listener drops its first snapshot, actions already stored reach callers
 * only through getMissedDrawing.
 */
package com.cysalor.connect.modules.whiteboard.data.source

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.gson.Gson
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingParam
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Reads a session's drawing actions from Firestore and listens for new ones.
 */
class FireBaseDrawingDS @Inject constructor(
    private val fireStore: FirebaseFirestore
) {
    companion object {
        private const val DRAWING_DOCUMENT = "Drawing"
        private const val DRAWING_ACTIONS = "Actions"
        private const val LAST_CLEAR_ID = "lastClearId"
        private const val ACTION_ID_Key = "id"
    }

    private var fireStoreChannel: CollectionReference? = null
    /**
     * Kept so that a later observeOnDrawing call or unRegister can remove the active listener.
     */
    private var registrationListener: ListenerRegistration? = null
    /**
     * Shared by every observer. Once it receives an error it stays terminated, and later
     * subscribers get only that error.
     */
    private val pointsListSubject = PublishSubject.create<String>()
    /**
     * Set back to true by each call to observeOnDrawing, whose new listener skips its own initial
     * snapshot.
     */
    private var isFirstCall = true

    fun getLastClearId(sessionID: String): Single<Int> {

        return Single.create { emitter ->
            fireStore.collection(sessionID).document(DRAWING_DOCUMENT)
                .get()
                .addOnSuccessListener { document ->
                    val id = (document.data?.get(LAST_CLEAR_ID) ?: 0).toString().toInt()
                    emitter.onSuccess(id)
                }
                .addOnFailureListener {
                    // tryOnError drops the error if the subscriber has already disposed.
                    emitter.tryOnError(it)
                }
        }
    }

    fun getDrawingParams(sessionID: String): Single<DrawingParam> {

        return Single.create { emitter ->
            fireStore.collection(sessionID).document(DRAWING_DOCUMENT)
                .get()
                .addOnSuccessListener { document ->
                    val json = document.data?.let { Gson().toJson(it, Map::class.java) }
                    val param = json?.let { Gson().fromJson(it, DrawingParam::class.java) }
                    if (param != null) {
                        emitter.onSuccess(param)
                    } else {
                        emitter.onSuccess(DrawingParam(0, 0, 0))
                    }
                }
                .addOnFailureListener {
                    emitter.tryOnError(it)
                }
        }
    }

    fun getMissedDrawing(sessionID: String, lastID: Int): Single<List<String>> {
        return Single.create { emitter ->
            getChannelInstanceQuery(sessionID, lastID).orderBy(ACTION_ID_Key).get()
                .addOnSuccessListener { querySnapShot ->
                    val actionsList = ArrayList<String>()
                    querySnapShot.documents.forEach {
                        // Documents without data are skipped rather than emitted as empty entries.
                        actionsList.add(it.data?.let { data -> Gson().toJson(data, Map::class.java) } ?: return@forEach)
                    }
                    emitter.onSuccess(actionsList)
                }
                .addOnFailureListener {
                    emitter.tryOnError(it)
                }
        }
    }

    private fun getChannelInstanceQuery(sessionID: String, lastID: Int): Query {
        val collection = fireStore.collection(sessionID).document(DRAWING_DOCUMENT)
            .collection(DRAWING_ACTIONS)
        // A lastID of 0 means the whole subcollection. A lastID of 5 returns only actions whose id
        // is greater than 5.
        return if (lastID != 0) {
            collection.whereGreaterThan(ACTION_ID_Key, lastID)
        } else {
            collection
        }
    }

    fun observeOnDrawing(sessionID: String, lastID: Int): Flowable<String> {
        // Removing the old listener first keeps only one listener feeding the shared subject.
        // Resetting the flag makes the new listener skip its own initial snapshot.
        registrationListener?.remove()
        isFirstCall = true
        registrationListener = getChannelInstanceQuery(sessionID, lastID).addSnapshotListener { value, error ->
            // A failed listener gets no further snapshots, so its error ends the stream.
            error?.let { pointsListSubject.onError(it) }
            if (value != null) {

                // Skip the initial snapshot; only later changes are emitted
                if (!isFirstCall) {
                    // Every change is forwarded whether the document was added, modified or
                    // removed.
                    value.documentChanges.forEach {
                        val docString = it.document.data?.let { data -> Gson().toJson(data, Map::class.java) }
                        if (docString != null) {
                            pointsListSubject.onNext(docString)
                        }
                    }
                }
                // Only a snapshot with a value clears the flag; an error-only callback leaves it
                // set.
                isFirstCall = false
            }
        }
        // Every call returns the same subject. A slow consumer keeps only the newest action. A
        // later call removes the earlier listener before registering its own.
        return pointsListSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Removing the listener does not complete the subject, so existing subscribers stay attached
     * but receive nothing further.
     */
    fun unRegister(): Single<Boolean> {
        return Single.fromCallable {
            registrationListener?.remove()
            true
        }
    }
}
