// Stand-in for Firebase Firestore (not served): part of a plain in-memory database kept in this
// process (see FirebaseFirestore.kt for how it stores, orders and delivers).
// One document as read: data is null when the document does not exist.
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(
    val id: String,
    val data: Map<String, Any?>?
)
