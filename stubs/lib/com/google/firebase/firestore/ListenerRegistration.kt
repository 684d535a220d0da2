// Stand-in for Firebase Firestore (not served): part of a plain in-memory database kept in this
// process (see FirebaseFirestore.kt for how it stores, orders and delivers).
// A registered snapshot listener; remove() stops its deliveries.
package com.google.firebase.firestore

fun interface ListenerRegistration {
    fun remove()
}
