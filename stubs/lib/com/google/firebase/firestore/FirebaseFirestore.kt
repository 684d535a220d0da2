// Stand-in for Firebase Firestore (not served): a plain in-memory database kept in this process,
// with the members the app's FireBaseDrawingDS calls, and set/add so a test can write as the
// educator. Documents live by path ("session/Drawing", "session/Drawing/Actions/7"); numbers are
// stored as Firestore stores them (whole numbers as Long, others as Double). Queries read one
// collection, filter (whereGreaterThan), and order by their orderBy fields (else by the
// inequality field), then by document id; a document lacking an ordered field is left out.
// Delivery: get() answers with a completed Task from play-services-tasks, whose listeners run on
// the main looper (posted there by play-services-tasks). Snapshot listeners get their first
// snapshot (every matching document as ADDED) and then one snapshot per write that changes their
// result, each posted to the main looper with Handler(Looper.getMainLooper()); under Robolectric's
// paused looper a test sees them after idling the main looper. Nothing is delivered after
// ListenerRegistration.remove().
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {

    private val lock = Any()
    private val documents = HashMap<String, Map<String, Any?>>()
    private val listeners = ArrayList<QueryListener>()

    private class QueryListener(
        val query: Query,
        val listener: EventListener<QuerySnapshot>
    ) : ListenerRegistration {
        @Volatile
        var removed = false
        lateinit var owner: FirebaseFirestore

        override fun remove() {
            removed = true
            synchronized(owner.lock) { owner.listeners.remove(this) }
        }
    }

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(this, checkCollectionPath(collectionPath))

    /** Forgets every document and snapshot listener (between tests). */
    fun clearPersistence(): Task<Void?> {
        synchronized(lock) {
            documents.clear()
            listeners.forEach { it.removed = true }
            listeners.clear()
        }
        return Tasks.forResult<Void?>(null)
    }

    // ---------------------------------------------------------------------------------------
    // Used by DocumentReference, CollectionReference and Query.
    // ---------------------------------------------------------------------------------------

    internal fun getDocument(path: String): DocumentSnapshot =
        synchronized(lock) { DocumentSnapshot(idOf(path), documents[path]) }

    internal fun runQuery(query: Query): QuerySnapshot {
        val docs = synchronized(lock) { matching(query) }
        return QuerySnapshot(docs, emptyList())
    }

    internal fun write(path: String, data: Map<String, Any?>) {
        val newData = normalizeMap(data)
        val deliveries = ArrayList<Pair<QueryListener, QuerySnapshot>>()
        synchronized(lock) {
            val oldData = documents[path]
            if (oldData == newData) return
            documents[path] = newData
            val collectionPath = path.substringBeforeLast('/')
            listeners.filter { it.query.collectionPath == collectionPath }.forEach { registered ->
                val query = registered.query
                val before = oldData != null && query.matches(oldData)
                val after = query.matches(newData)
                val type = when {
                    !before && after -> DocumentChange.Type.ADDED
                    before && after -> DocumentChange.Type.MODIFIED
                    before && !after -> DocumentChange.Type.REMOVED
                    else -> return@forEach
                }
                val changed = DocumentSnapshot(idOf(path), if (after) newData else oldData)
                deliveries += registered to QuerySnapshot(
                    matching(query),
                    listOf(DocumentChange(type, changed))
                )
            }
        }
        deliveries.forEach { (registered, snapshot) -> deliver(registered, snapshot) }
    }

    internal fun addListener(query: Query, listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val registered = QueryListener(query, listener).also { it.owner = this }
        val first = synchronized(lock) {
            listeners.add(registered)
            val docs = matching(query)
            QuerySnapshot(docs, docs.map { DocumentChange(DocumentChange.Type.ADDED, it) })
        }
        deliver(registered, first)
        return registered
    }


    private fun deliver(registered: QueryListener, snapshot: QuerySnapshot) {
        Handler(Looper.getMainLooper()).post {
            if (!registered.removed) registered.listener.onEvent(snapshot, null)
        }
    }

    /** Caller holds lock. */
    private fun matching(query: Query): List<DocumentSnapshot> {
        val prefix = query.collectionPath + "/"
        val found = documents.entries
            .filter { (path, _) -> path.startsWith(prefix) && path.indexOf('/', prefix.length) < 0 }
            .filter { (_, data) -> query.matches(data) }
            .map { (path, data) -> DocumentSnapshot(idOf(path), data) }
        val orderFields = query.orderFields()
        return found
            .filter { doc -> orderFields.all { doc.data!!.containsKey(it) } }
            .sortedWith { a, b ->
                for (field in orderFields) {
                    val result = compareForOrder(a.data!![field], b.data!![field])
                    if (result != 0) return@sortedWith result
                }
                a.id.compareTo(b.id)
            }
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared

        internal fun idOf(path: String) = path.substringAfterLast('/')

        internal fun checkCollectionPath(path: String): String {
            val segments = path.split('/')
            require(path.isNotEmpty() && segments.none { it.isEmpty() } && segments.size % 2 == 1) {
                "Invalid collection path: $path"
            }
            return path
        }

        internal fun checkDocumentPath(path: String): String {
            val segments = path.split('/')
            require(path.isNotEmpty() && segments.none { it.isEmpty() } && segments.size % 2 == 0) {
                "Invalid document path: $path"
            }
            return path
        }

        /** Numbers as Firestore keeps them: whole numbers Long, the rest Double; maps and lists in depth. */
        internal fun normalize(value: Any?): Any? = when (value) {
            null, is String, is Boolean, is Long, is Double -> value
            is Int -> value.toLong()
            is Short -> value.toLong()
            is Byte -> value.toLong()
            is Float -> value.toDouble()
            is Map<*, *> -> normalizeMap(value)
            is List<*> -> value.map { normalize(it) }
            is Array<*> -> value.map { normalize(it) }
            else -> throw IllegalArgumentException("Unsupported Firestore value: $value")
        }

        internal fun normalizeMap(map: Map<*, *>): Map<String, Any?> {
            val result = LinkedHashMap<String, Any?>()
            map.forEach { (key, value) ->
                require(key is String) { "Firestore field names are strings, got $key" }
                result[key] = normalize(value)
            }
            return result
        }

        /** Firestore's order of value types: null, booleans, numbers, strings, maps/lists last. */
        private fun typeRank(value: Any?): Int = when (value) {
            null -> 0
            is Boolean -> 1
            is Number -> 2
            is String -> 3
            else -> 4
        }

        /** Compares two values of one kind; null when they are of different kinds. */
        internal fun compareSameKind(a: Any?, b: Any?): Int? = when {
            a is Number && b is Number -> {
                if (a is Long && b is Long) a.compareTo(b) else a.toDouble().compareTo(b.toDouble())
            }
            a is String && b is String -> a.compareTo(b)
            a is Boolean && b is Boolean -> a.compareTo(b)
            a == null && b == null -> 0
            else -> null
        }

        private fun compareForOrder(a: Any?, b: Any?): Int =
            compareSameKind(a, b) ?: typeRank(a).compareTo(typeRank(b))
    }
}
