package com.cysalor.connect.signin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cysalor.connect.R
import com.cysalor.connect.server.ReplacementServer
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared setup of the sign-in tests: a fresh replacement server per test and the user's hands. */
@RunWith(RobolectricTestRunner::class)
abstract class SignInSupport {

    lateinit var server: ReplacementServer
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        RxJavaPlugins.setErrorHandler { }
        server = ReplacementServer().apply { start(); routeAppHere() }
    }

    @After
    fun stopServer() = server.stop()

    /** Idles the main looper (Rx answers arrive from io threads) until [condition] holds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The activity [from] starts next, created the way Android does. */
    fun next(from: Activity): Activity {
        var intent: Intent? = null
        waitFor("an activity started by ${from.javaClass.simpleName}") {
            intent = shadowOf(from).nextStartedActivity; intent != null
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The launcher activity from the manifest (the splash); the app's first screen is next(it). */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun Activity.step(): Fragment? =
        (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.containerSignIn)

    fun Activity.type(id: Int, text: String) = step()!!.requireView().findViewById<TextView>(id).setText(text)

    /** Clicks as a user: a moment after the last click, so the single-click guard lets it through. */
    fun Activity.click(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        step()!!.requireView().findViewById<View>(id).performClick()
    }

    /** Waits until the current step shows [message] as its error. */
    fun Activity.waitForError(message: Int) = waitFor("error '${app.getString(message)}'") {
        step()?.view?.findViewById<TextView>(R.id.txtError)?.let { it.isShown && it.text.toString() == app.getString(message) } == true
    }

    /** From the launcher to the email step, then submits [email]. */
    fun submitEmail(email: String): Activity = next(launch()).apply {
        type(R.id.emailEt, email)
        click(R.id.verifyEmailBtn)
    }

    fun Activity.waitForStep(type: Class<*>) = waitFor(type.simpleName) { type.isInstance(step()) }
}
