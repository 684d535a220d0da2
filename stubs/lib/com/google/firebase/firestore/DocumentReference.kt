// Stand-in for Firebase Firestore (not served): part of a plain in-memory database kept in this
// process (see FirebaseFirestore.kt for how it stores, orders and delivers).
// A document: read it, reach its subcollections, and set() for writers (tests acting as the
// educator).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    val path: String
) {

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(firestore.getDocument(path))

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(firestore, FirebaseFirestore.checkCollectionPath("$path/$collectionPath"))

    /** Writes data as the whole document, replacing what it held. */
    fun set(data: Map<String, Any?>): Task<Void?> {
        firestore.write(path, data)
        return Tasks.forResult<Void?>(null)
    }
}
