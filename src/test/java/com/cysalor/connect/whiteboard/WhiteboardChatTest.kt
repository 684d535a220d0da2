/*
 * Exercises the whiteboard chat panel by injecting the educator's messages into MessagingService
 * on the session's chat channel. The student's side is read back from the RecyclerView rows and
 * from the messages MessagingService recorded. rows sorts the attached children by layout
 * position, so index 0 is the newest message. Each waitUntil idles the main looper and polls until
 * the asynchronous UI matches. The @After close destroys the opened activities, so their streams
 * stop before the next test starts.
 */
package com.cysalor.connect.whiteboard

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysalor.connect.R
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.EDUCATOR_ID
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.SESSION_ID
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.STUDENT_ID
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.click
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.waitUntil
import com.cysalor.sessionlibrary.message.MessagingService
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WhiteboardChatTest {

    @After
    fun close() = WhiteboardTestSupport.close()

    /**
     * With session 3001 this is "ChatChannel:3001", the channel the app joins for chat.
     */
    private val chat = "ChatChannel:$SESSION_ID"

    /**
     * The text is placed into the JSON as it is, with no escaping, so a test text must not contain
     * quotes or backslashes.
     */
    private fun educatorSays(text: String) =
        MessagingService.sendToChannel(EDUCATOR_ID, chat, """{"userName":"Mona Hassan","message":"$text"}""")

    /** The chat rows on screen, newest first (position 0). */
    private fun rows(a: Activity): List<View> {
        val list = a.findViewById<RecyclerView>(R.id.whiteboardChatRecyclerV)
        // RecyclerView children are not kept in adapter order, so they are sorted by layout
        // position. Only attached children are counted, so rows scrolled out of the view are not
        // returned.
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildLayoutPosition(it) }
    }

    private fun View.text() = findViewById<TextView>(R.id.txtChatMessage).text.toString()
    private fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun texts(a: Activity) = rows(a).map { it.text() }
    /**
     * Matches the text in quotes inside the student's recorded JSON. Expecting a count of exactly
     * 1 also catches a message that was sent twice, for example on a resend.
     */
    private fun sentByStudent(text: String) =
        MessagingService.messages(chat).count { it.userId == STUDENT_ID && it.message.contains("\"$text\"") }

    private fun type(a: Activity, text: String) {
        a.findViewById<EditText>(R.id.etMessage).setText(text)
        click(a.findViewById(R.id.btnSendMessage))
    }

    /** Job 10: unread badge while closed, receive (grouped by sender), send (pending → sent), a failed one resent by a tap. */
    @Test
    fun chatBadgeReceiveSendAndResendAFailedMessage() {
        val a = WhiteboardTestSupport.openWhiteboard().activity
        val badge = a.findViewById<TextView>(R.id.newMsgCounterTV)
        educatorSays("Welcome")
        // While the panel is closed, each incoming message raises the badge: one message shows "1"
        // and the second shows "2".
        waitUntil("the unread badge") { badge.visibility == View.VISIBLE && badge.text.toString() == "1" }
        educatorSays("Open page 4")
        waitUntil("the unread badge counting") { badge.text.toString() == "2" }

        // Opening the panel hides the badge at once, so this check does not wait.
        click(a.findViewById(R.id.chatIB))
        assertEquals(View.GONE, badge.visibility)
        // Newest first. Only the older of the two consecutive messages from the same sender
        // carries the "Mona Hassan:" prefix.
        waitUntil("the educator's messages") { texts(a) == listOf("Open page 4", "Mona Hassan: Welcome") }

        type(a, "Done")
        // The row appears while the message is still pending, before the send completes.
        waitUntil("the message sent") { sentByStudent("Done") == 1 && texts(a).firstOrNull() == "Sara Adel: Done" }
        Thread.sleep(200)
        // The sleep lets the pending row be swapped out. An exact three-row list proves the sent
        // row replaced the pending one rather than being added next to it.
        waitUntil("the pending message replaced by the sent one") { texts(a) == listOf("Sara Adel: Done", "Open page 4", "Mona Hassan: Welcome") }
        assertEquals(View.GONE, badge.visibility)

        // With the student offline the send fails: the row shows the error view, and
        // MessagingService records nothing.
        MessagingService.setOnline(STUDENT_ID, false)
        type(a, "Which exercise?")
        waitUntil("the failed message") { rows(a).firstOrNull()?.shows(R.id.errorChatMessage) == true }
        assertEquals("Sara Adel: Which exercise?", rows(a)[0].text())
        assertEquals(0, sentByStudent("Which exercise?"))

        MessagingService.setOnline(STUDENT_ID, true)
        // Tapping the failed row resends it.
        click(rows(a)[0])
        waitUntil("the resent message") { sentByStudent("Which exercise?") == 1 }
        Thread.sleep(200)
        waitUntil("the sent message without the error") {
            // The resent message follows the student's own "Done", so it is grouped and shows no
            // name. Neither the error view nor the progress view may remain on any row.
            texts(a) == listOf("Which exercise?", "Sara Adel: Done", "Open page 4", "Mona Hassan: Welcome") &&
                rows(a).none { it.shows(R.id.errorChatMessage) || it.shows(R.id.progressBarChatMessage) }
        }
    }

    /** Messages arriving while the panel is closed carry the new-messages separator; closing clears it; full screen shows a badge. */
    @Test
    fun newMessagesSeparatorAndFullScreenBadge() {
        val a = WhiteboardTestSupport.openWhiteboard().activity
        val panel = a.findViewById<View>(R.id.chatDSV)
        val fullScreenBadge = a.findViewById<View>(R.id.imgFullScreenNotifications)
        // In full screen, an incoming message shows the full-screen badge, and leaving full screen
        // hides that badge.
        click(a.findViewById(R.id.enterFullScreenIB))
        educatorSays("First")
        waitUntil("the full-screen badge") { fullScreenBadge.visibility == View.VISIBLE }
        click(a.findViewById(R.id.exitFullScreenIV))
        assertEquals(View.GONE, fullScreenBadge.visibility)

        click(a.findViewById(R.id.chatIB))
        assertEquals(View.VISIBLE, panel.visibility)
        // The one message that arrived while the panel was closed is the single row, and it
        // carries the new-messages separator.
        waitUntil("the separated message") { rows(a).singleOrNull()?.shows(R.id.llNewMessageView) == true }
        educatorSays("Second")
        waitUntil("a message read live") { rows(a).size == 2 }
        // A message that arrives while the panel is open gets no separator. With newest first,
        // that gives [false, true].
        assertEquals(listOf(false, true), rows(a).map { it.shows(R.id.llNewMessageView) })

        click(a.findViewById(R.id.closeDragAnScaleViewIV))
        assertEquals(View.GONE, panel.visibility)
        educatorSays("Third")
        val badge = a.findViewById<TextView>(R.id.newMsgCounterTV)
        waitUntil("the badge") { badge.visibility == View.VISIBLE && badge.text.toString() == "1" }
        click(a.findViewById(R.id.chatIB))
        // After the panel closes and reopens, the separator moves to the newest message only.
        // "Third" and "Second" show no name because they are grouped under "First".
        waitUntil("the separator on the newest only") {
            rows(a).map { it.shows(R.id.llNewMessageView) } == listOf(true, false, false)
        }
        assertEquals(listOf("Third", "Second", "Mona Hassan: First"), texts(a))
    }
}
