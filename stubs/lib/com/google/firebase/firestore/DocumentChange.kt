// Stand-in for Firebase Firestore (not served): part of a plain in-memory database kept in this
// process (see FirebaseFirestore.kt for how it stores, orders and delivers).
// One changed document in a snapshot: added to, modified in or removed from the query's result.
package com.google.firebase.firestore

class DocumentChange internal constructor(
    val type: Type,
    val document: DocumentSnapshot
) {
    enum class Type {
        ADDED,
        MODIFIED,
        REMOVED
    }
}
