// Stand-in for Firebase Firestore (not served): part of a plain in-memory database kept in this
// process (see FirebaseFirestore.kt for how it stores, orders and delivers).
// A query over one collection: filters and order, read once (get) or listened to.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val greaterThan: List<Pair<String, Any>> = emptyList(),
    private val orderBy: List<String> = emptyList()
) {
    /** Documents whose field is of the value's kind and greater than it. */
    fun whereGreaterThan(field: String, value: Any): Query =
        Query(firestore, collectionPath, greaterThan + (field to FirebaseFirestore.normalize(value)!!), orderBy)

    /** Orders by field, ascending; documents without the field are left out. */
    fun orderBy(field: String): Query =
        Query(firestore, collectionPath, greaterThan, orderBy + field)

    fun get(): Task<QuerySnapshot> = Tasks.forResult(firestore.runQuery(this))

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.addListener(this, listener)

    internal fun matches(data: Map<String, Any?>): Boolean = greaterThan.all { (field, value) ->
        val comparison = FirebaseFirestore.compareSameKind(data[field], value)
        data.containsKey(field) && comparison != null && comparison > 0
    }

    /** Explicit order fields, else the inequality fields. */
    internal fun orderFields(): List<String> =
        orderBy.ifEmpty { greaterThan.map { it.first }.distinct() }
}
