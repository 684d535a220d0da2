// Shared setup of the whiteboard tests: the student signed in as sign-in leaves it (token + saved
// user), the educator logged in to the messaging stand-in and the board size in the Firestore
// stand-in, session 3001 joined from the sessions list by a click (the app downloads and unzips
// its attachment and stores the join data), then WhiteboardActivity started from the intent
// MainActivity builds, idled until the progress is gone.
package com.cysalor.connect.whiteboard

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cysalor.connect.R
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity
import com.cysalor.connect.server.ReplacementServer
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.sessionlibrary.message.MessagingService
import com.cysalor.sessionlibrary.session.AudioDevice
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

object WhiteboardTestSupport {
    const val SESSION_ID = "3001"
    const val EDUCATOR_ID = "2001"
    const val STUDENT_ID = "1001"
    /** The educator's board size written to /3001/Drawing. */
    const val BOARD_WIDTH = 1000
    const val BOARD_HEIGHT = 800

    /** One server for all tests of the run: compare its lists (leftSessions, ...) with their size before. */
    val server: ReplacementServer by lazy { ReplacementServer().apply { start() } }

    class Opened(val main: ActivityController<MainActivity>, val whiteboard: ActivityController<WhiteboardActivity>) {
        val activity: WhiteboardActivity get() = whiteboard.get()
    }

    /** Fresh stand-ins, the paid student signed in, the educator online and the board size written. */
    fun signIn() {
        RxJavaPlugins.setErrorHandler { }
        MessagingService.reset()
        AudioDevice.reset()
        FirebaseFirestore.getInstance().clearPersistence()
        server.routeAppHere()
        server.paid = true
        val app = RuntimeEnvironment.getApplication()
        TokenSharedPreference(app, Gson()).saveToken(server.issueToken("student@connect.example"))
        UserLocalDS(UserCache(app.getSharedPreferences("connect_preferences", Context.MODE_PRIVATE)), Gson())
            .saveUser(UserWithPortalIdEntity(UserEntity(STUDENT_ID, "student@connect.example", "Sara", "Adel", "student@connect.example"), "7001"))
            .blockingAwait()
        MessagingService.login(EDUCATOR_ID)
        FirebaseFirestore.getInstance().collection(SESSION_ID).document("Drawing")
            .set(mapOf("width" to BOARD_WIDTH, "height" to BOARD_HEIGHT, "lastClearId" to 0))
    }

    /** Main screen, click Join on "Algebra revision"; returns the screen and the whiteboard intent it starts. */
    fun joinFromSessionsList(): Pair<ActivityController<MainActivity>, Intent> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val list = main.get().findViewById<RecyclerView>(R.id.sessionsRecyclerView)
        var join: View? = null
        waitUntil("the session card") {
            join = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.txtSessionTitle)?.text == "Algebra revision" }
                ?.findViewById(R.id.btnSessionPositive)
            join?.visibility == View.VISIBLE
        }
        click(join!!)
        var intent: Intent? = null
        waitUntil("the whiteboard to be started", 30) {
            intent = shadowOf(main.get()).nextStartedActivity
            intent != null
        }
        return main to intent!!
    }

    fun startWhiteboard(intent: Intent): ActivityController<WhiteboardActivity> =
        Robolectric.buildActivity(WhiteboardActivity::class.java, intent).setup()

    /** The whole way in: signed in, [prepare] (e.g. the educator's earlier board), joined from the list, whiteboard open and joined. */
    fun openWhiteboard(prepare: () -> Unit = {}): Opened {
        signIn()
        prepare()
        val (main, intent) = joinFromSessionsList()
        val whiteboard = startWhiteboard(intent)
        val progress = whiteboard.get().findViewById<View>(R.id.whiteboardLoadPb)
        waitUntil("the session to be joined") { progress.visibility == View.GONE }
        return Opened(main, whiteboard)
    }

    /** Runs the main looper (and its clock) and waits for the io threads until [condition] holds. */
    fun waitUntil(what: String, seconds: Long = 15, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) fail("Timed out waiting for $what")
            Thread.sleep(30)
        }
    }

    /** The educator writes a drawing action (id, "a" type, ...) to /3001/Drawing/Actions/<id>. */
    fun educatorDraws(action: Map<String, Any>) {
        FirebaseFirestore.getInstance().collection(SESSION_ID).document("Drawing").collection("Actions")
            .document(action.getValue("id").toString()).set(action)
    }

    fun idle(millis: Long = 10) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A user's click: past OnSingleClickListener's 600 ms window, then idle. */
    fun click(view: View) {
        idle(700)
        view.performClick()
        idle()
    }

    fun latestDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    fun Dialog.message(): String? = findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun AlertDialog.press(which: Int) = click(getButton(which))
}
