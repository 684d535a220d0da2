// Stand-in for Firebase Crashlytics (not served): keeps the crash report in the process and
// writes it to the log instead of sending it.
package com.google.firebase.crashlytics

import timber.log.Timber

class FirebaseCrashlytics private constructor() {

    private var userId: String? = null
    private val logs = mutableListOf<String>()

    fun setUserId(identifier: String) {
        synchronized(this) { userId = identifier }
    }

    fun log(message: String) {
        synchronized(this) { logs.add(message) }
    }

    fun recordException(throwable: Throwable) {
        val report = synchronized(this) { "user=$userId ${logs.joinToString(" | ")}" }
        Timber.e(throwable, "Crashlytics report: %s", report)
    }

    companion object {
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
