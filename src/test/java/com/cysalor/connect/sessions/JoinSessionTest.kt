/*
 * Joins sessions from the main screen's cards and checks each outcome. A good join starts the
 * whiteboard for result with the session's parameters and unpacks the attachment's images under
 * the app's files folder. A cancel from the preparation dialog stops the join, a session whose
 * teacher has not joined shows that message, and a folder that can't be made shows the download
 * problem. Every test starts from the three cards loaded before it. The helpers find the
 * preparation dialog by its class-name tag and read the message of the latest showing dialog.
 */
package com.cysalor.connect.sessions

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cysalor.connect.R
import com.cysalor.connect.main.MainScreenTestBase
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.sessions.presentation.view.SessionPreparingDialog
import com.cysalor.connect.modules.sessions.presentation.viewmodel.OpenSessionNavParam
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 6: joining an ongoing session from its card; and the join errors. */
@RunWith(RobolectricTestRunner::class)
class JoinSessionTest : MainScreenTestBase() {

    /**
     * Set before each test, once signIn has run and the main activity is built.
     */
    private lateinit var main: MainActivity

    @Before
    fun showSessions() {
        // Billing answers paid from here, so the main screen loads the sessions instead of sending
        // the student back to sign in.
        server.paid = true
        signIn()
        main = startMain().get()
        // Waiting for all three items makes every test start with the cards bound, so the cards
        // tapped below can be found.
        waitUntil("the cards") { sessionCards(main).adapter?.itemCount == 3 }
    }

    @Test
    fun joiningDownloadsAndUnzipsTheAttachmentThenOpensTheWhiteboard() {
        tap(card(main, "Algebra revision").findViewById(R.id.btnSessionPositive))
        // Declared outside the wait so the lambda can keep the started intent and its request code
        // for the checks after it.
        var opened: Pair<android.content.Intent, Int>? = null
        waitUntil("the whiteboard") {
            opened = shadowOf(main).nextStartedActivityForResult?.let { it.intent to it.requestCode }
            opened != null
        }
        val (intent, requestCode) = opened!!
        assertEquals(WhiteboardActivity::class.java.name, intent.component?.className)
        assertEquals(WhiteboardActivity.REQUEST_CODE, requestCode)
        // The whole parcelable is compared by equality, so every field the join put into the
        // intent must match this session's data.
        assertEquals(
            OpenSessionNavParam("3001", "Algebra revision", "Mona Hassan", "2001", "Millicast", 4, "students"),
            intent.getParcelableExtra<OpenSessionNavParam>("SESSION_PARAM_KEY")
        )
        // The images land under attachments/sessions/<session id>/images; sorting removes any
        // dependence on the file system's listing order.
        val images = File(app.filesDir, "attachments/sessions/3001/images")
        assertEquals(listOf("board_1.png", "board_2.png"), images.list()?.sorted())
        waitUntil("the preparation dialog to close") { preparingDialog() == null }
    }

    @Test
    fun cancellingThePreparationStopsTheJoin() {
        tap(card(main, "Algebra revision").findViewById(R.id.btnSessionPositive))
        // Main-thread tasks run one by one only until the dialog is up: what the join sends back
        // is queued after it and is not handled before the cancel.
        while (preparingDialog() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            // Runs the dialog's fragment transaction at once, so the tag lookup can see the dialog
            // in the same turn of the loop.
            main.supportFragmentManager.executePendingTransactions()
        }
        tap(preparingDialog()!!.requireView().findViewById(R.id.btnCancelPreparing))

        // Real time for the join's background work to finish, so a whiteboard start that ignored
        // the cancel would already be recorded before the check below.
        Thread.sleep(1500)
        waitUntil("the dialog to close") { preparingDialog() == null }
        assertNull("the whiteboard must not open", shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aSessionTheTeacherHasNotJoinedShowsItsMessage() {
        tap(card(main, "Physics lab").findViewById(R.id.btnSessionPositive))
        waitUntil("the error message") { alertMessage() == string(R.string.teacher_not_joined_yet) }
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aFailedDownloadShowsTheDownloadProblem() {
        // The folder downloads go to can't be made: a file holds its name.
        File(app.filesDir, "attachments").mkdirs()
        File(app.filesDir, "attachments/downloads").writeText("")
        tap(card(main, "Algebra revision").findViewById(R.id.btnSessionPositive))
        waitUntil("the error message") { alertMessage() == string(R.string.session_download_problem) }
        // The error path must also have dismissed the preparation dialog, not only shown the
        // message.
        assertNull(preparingDialog())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /**
     * Null while no dialog with this tag is added to the fragment manager.
     */
    private fun preparingDialog() =
        main.supportFragmentManager.findFragmentByTag(SessionPreparingDialog::class.java.name) as DialogFragment?

    private fun alertMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
