// Stand-in for Firebase Firestore (not served): part of a plain in-memory database kept in this
// process (see FirebaseFirestore.kt for how it stores, orders and delivers).
// A collection and its documents.
package com.google.firebase.firestore

class CollectionReference internal constructor(
    firestore: FirebaseFirestore,
    path: String
) : Query(firestore, path) {

    fun document(documentPath: String): DocumentReference =
        DocumentReference(firestore, FirebaseFirestore.checkDocumentPath("$collectionPath/$documentPath"))
}
