// Stand-in for Firebase Firestore (not served): part of a plain in-memory database kept in this
// process (see FirebaseFirestore.kt for how it stores, orders and delivers).
// A collection: its documents, and add() for writers (tests acting as the educator).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class CollectionReference internal constructor(
    firestore: FirebaseFirestore,
    path: String
) : Query(firestore, path) {

    val id: String get() = FirebaseFirestore.idOf(collectionPath)

    val path: String get() = collectionPath

    fun document(documentPath: String): DocumentReference =
        DocumentReference(firestore, FirebaseFirestore.checkDocumentPath("$collectionPath/$documentPath"))

    /** Writes data as a new document with a generated id. */
    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val reference = document(firestore.newDocumentId())
        firestore.write(reference.path, data)
        return Tasks.forResult(reference)
    }
}
