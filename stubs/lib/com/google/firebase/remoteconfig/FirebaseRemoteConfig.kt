// Stand-in for Firebase Remote Config (not served). There is no remote config service here:
// the values are the in-app defaults (an XML resource of <entry><key/><value/></entry>, read
// through the application Context) with the test-set remoteValues over them, and fetchAndActivate
// succeeds with them.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val defaults = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()

    /** Test-facing: the values the remote service holds; a fetch activates them over the defaults. */
    val remoteValues: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    /** The fetch settings have nothing to tune here, as no remote service is fetched from. */
    @Suppress("UNUSED_PARAMETER")
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult<Void>(null)

    /** Reads the defaults from the XML resource [resourceId]. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        return try {
            val parsed = readDefaults(applicationContext(), resourceId)
            synchronized(this) {
                defaults.clear()
                defaults.putAll(parsed)
            }
            Tasks.forResult<Void>(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    /** Makes the current values active; true when that changed any value. */
    fun fetchAndActivate(): Task<Boolean> = synchronized(this) {
        val fetched = defaults + remoteValues
        val changed = active != fetched
        active.clear()
        active.putAll(fetched)
        Tasks.forResult(changed)
    }

    /** The active value, else the default, else "". */
    fun getString(key: String): String = synchronized(this) { active[key] ?: defaults[key] ?: "" }

    private fun readDefaults(context: Context, resourceId: Int): Map<String, String> {
        val values = mutableMapOf<String, String>()
        val parser = context.resources.getXml(resourceId)
        try {
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "key" -> key = parser.nextText().trim()
                        "value" -> value = parser.nextText()
                    }
                } else if (event == XmlPullParser.END_TAG && parser.name == "entry") {
                    key?.let { values[it] = value.orEmpty() }
                    key = null
                    value = null
                }
                event = parser.next()
            }
        } finally {
            parser.close()
        }
        return values
    }

    /** The running application, found the way Android libraries without a Context argument do. */
    private fun applicationContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
