// Shared setup of the main-screen tests: a replacement server per test with the app routed to it,
// a signed-in student (as sign-in leaves one: the saved user and a token the server issued),
// MainActivity started as the splash starts it, and polling of the main looper while the app's Rx
// work runs on io threads.
package com.cysalor.connect.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysalor.connect.R
import com.cysalor.connect.core.di.AppModule
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.sessions.presentation.view.SessionsAdapter
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.server.ReplacementServer
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.google.gson.Gson
import io.reactivex.plugins.RxJavaPlugins
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock

abstract class MainScreenTestBase {

    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected lateinit var server: ReplacementServer
    protected val userCache get() = UserCache(AppModule.provideSharedPreference(app))

    @Before
    fun startServer() {
        // An unhandled Rx error would reach the app's crash handler, which ends the process.
        RxJavaPlugins.setErrorHandler { it.printStackTrace() }
        server = ReplacementServer().apply { start(); routeAppHere() }
    }

    @After
    fun stopServer() = server.stop()

    /** Leaves a student of the data file signed in (default: student@connect.example). */
    protected fun signIn(
        email: String = "student@connect.example", id: String = "1001",
        firstName: String = "Sara", lastName: String = "Adel", portalId: String = "7001"
    ) {
        val user = UserWithPortalIdEntity(UserEntity(id, email, firstName, lastName, email), portalId)
        UserLocalDS(userCache, Gson()).saveUser(user).blockingAwait()
        TokenSharedPreference(app, Gson()).saveToken(server.issueToken(email))
    }

    protected fun startMain(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()

    /** Runs the main looper (and its clock) until [condition] holds; fails after 20 s. */
    protected fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "Timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Waits for [activity] to start [type] and returns the intent. */
    protected fun started(activity: Activity, type: Class<out Activity>): Intent {
        var intent: Intent? = null
        waitUntil("${type.simpleName} to start") {
            intent = shadowOf(activity).nextStartedActivity
            intent != null
        }
        check(intent!!.component?.className == type.name) { "Started ${intent!!.component} instead of $type" }
        return intent!!
    }

    /** The visible texts under [view]. */
    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun screenTexts(activity: Activity) = texts(activity.window.decorView)

    protected fun string(id: Int): String = app.getString(id)

    protected fun sessionCards(main: MainActivity): RecyclerView = main.findViewById(R.id.sessionsRecyclerView)

    /** The card of the session titled [title], scrolled into view. */
    protected fun card(main: MainActivity, title: String): View {
        val list = sessionCards(main)
        val position = (list.adapter as SessionsAdapter).sessionsList.indexOfFirst { it.title == title }
        list.scrollToPosition(position)
        var card: View? = null
        waitUntil("the card of $title") {
            card = list.findViewHolderForAdapterPosition(position)?.itemView
            card != null
        }
        return card!!
    }

    /** A user's tap (the app drops taps within 600 ms of the last one). */
    protected fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        check(view.performClick()) { "Nothing handles a tap on $view" }
    }
}
