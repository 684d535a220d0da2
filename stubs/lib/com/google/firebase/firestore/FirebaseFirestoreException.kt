// Stand-in for Firebase Firestore (not served): part of a plain in-memory database kept in this
// process (see FirebaseFirestore.kt for how it stores, orders and delivers).
// The error a snapshot listener may be given.
package com.google.firebase.firestore

class FirebaseFirestoreException(message: String) : Exception(message)
