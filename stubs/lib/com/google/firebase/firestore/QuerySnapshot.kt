// Stand-in for Firebase Firestore (not served): part of a plain in-memory database kept in this
// process (see FirebaseFirestore.kt for how it stores, orders and delivers).
// A query's result: its documents in order, and what changed since the listener's last snapshot.
package com.google.firebase.firestore

class QuerySnapshot internal constructor(
    val documents: List<DocumentSnapshot>,
    val documentChanges: List<DocumentChange>
)
