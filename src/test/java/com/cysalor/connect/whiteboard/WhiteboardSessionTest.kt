/*
 * Tests the whiteboard session's lifecycle: joining from the sessions list, the timer and
 * recording notice, and leaving after confirmation. It also covers how the educator's actions,
 * MessagingService presence, AudioDevice's call status or a failed join block the screen or end
 * the session. assertLeftWith checks an ending by comparing the server's leftSessions with its
 * size taken before the test acts, because one server serves the whole run. Every test starts from
 * WhiteboardTestSupport's fresh sign-in, and @After destroys the activities it started.
 */
package com.cysalor.connect.whiteboard

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.cysalor.connect.R
import com.cysalor.connect.modules.sessions.presentation.viewmodel.OpenSessionNavParam
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.EDUCATOR_ID
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.SESSION_ID
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.click
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.latestDialog
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.message
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.press
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.server
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.waitUntil
import com.cysalor.sessionlibrary.message.MessagingService
import com.cysalor.sessionlibrary.session.AudioDevice
import com.cysalor.sessionlibrary.session.CallStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhiteboardSessionTest {

    @After
    fun close() = WhiteboardTestSupport.close()

    /** Job 8: progress while joining, then the timer from the session's start and the recording notice; leave with confirmation. */
    @Test
    fun joinShowsTimerAndRecordingNoticeThenLeaveReturnsToTheSessions() {
        WhiteboardTestSupport.signIn()
        val (_, intent) = WhiteboardTestSupport.joinFromSessionsList()
        val controller = WhiteboardTestSupport.startWhiteboard(intent, setup = false)
        val activity = controller.get()
        val progress = activity.findViewById<View>(R.id.whiteboardLoadPb)
        assertEquals(View.VISIBLE, progress.visibility)
        controller.start().postCreate(null).resume().visible()
        waitUntil("joined") { progress.visibility == View.GONE }

        // The session started 10 minutes ago, at a whole minute (data.json): the timer counts from the stored start.
        val timer = activity.findViewById<TextView>(R.id.whiteboardTimeTv)
        // The session started 10 minutes ago, so the pattern accepts 10:00 through 11:09, leaving
        // room for a slow run.
        waitUntil("the timer") { timer.text.matches(Regex("10:\\d\\d|11:0\\d")) }
        val recording = activity.findViewById<TextView>(R.id.recordingMsgTv)
        assertEquals(View.VISIBLE, recording.visibility)
        assertEquals("This session is being recorded.", recording.text.toString())
        // Joining puts the student among the chat channel's members, and leaving removes them.
        assertTrue(MessagingService.members("ChatChannel:$SESSION_ID").contains(WhiteboardTestSupport.STUDENT_ID))

        // The server's lists persist across tests, so only the growth from this size counts.
        val leftBefore = server.leftSessions.size
        click(activity.findViewById<View>(R.id.whiteboardCloseIBtn)!!)
        val confirm = latestDialog()!!
        assertEquals(activity.getString(R.string.leaveSessionMessage), confirm.message())
        // Confirming starts the leave, and assertLeftWith then waits for the resulting alert.
        confirm.press(DialogInterface.BUTTON_POSITIVE)
        assertLeftWith(activity, R.string.msg_student_end_session, leftBefore)
        assertFalse(MessagingService.members("ChatChannel:$SESSION_ID").contains(WhiteboardTestSupport.STUDENT_ID))
        // The last leave request posted to the server carries this session's id.
        assertEquals(SESSION_ID, server.leftSessions.last().get("sessionId").asString)
    }

    /** Job 12: the educator's INACTIVE/ACTIVE and going offline/online block and unblock; END_SESSION ends it. */
    @Test
    fun educatorEventsBlockUnblockAndEndTheSession() {
        val activity = WhiteboardTestSupport.openWhiteboard().activity
        val blocking = activity.findViewById<View>(R.id.blockingView)
        // Returns the blocking view's message text, or null when that view has no message
        // TextView.
        fun blockText() = blocking.findViewById<TextView>(R.id.tvLoadingMsg)?.text?.toString()
        val actions = "ActionsChannel:$SESSION_ID"
        val leftBefore = server.leftSessions.size

        // a:5 blocks the screen with msg_teacher_connection_lost, and a:6 removes the block.
        MessagingService.sendToChannel(EDUCATOR_ID, actions, """{"a":5}""")
        waitUntil("blocked by INACTIVE") { blockText() == activity.getString(R.string.msg_teacher_connection_lost) }
        MessagingService.sendToChannel(EDUCATOR_ID, actions, """{"a":6}""")
        waitUntil("unblocked by ACTIVE") { blocking.visibility == View.GONE }

        MessagingService.setOnline(EDUCATOR_ID, false)
        // While the educator is offline the screen is blocked. Only the presence of a message is
        // checked, not its text.
        waitUntil("blocked while the educator is offline") { blocking.visibility == View.VISIBLE && blockText() != null }
        MessagingService.setOnline(EDUCATOR_ID, true)
        waitUntil("unblocked when the educator is back") { blocking.visibility == View.GONE }

        // END_SESSION while the student is being asked whether to leave: the end replaces the question.
        click(activity.findViewById<View>(R.id.whiteboardCloseIBtn)!!)
        // a:4 arrives while the leave confirmation is still open.
        MessagingService.sendToChannel(EDUCATOR_ID, actions, """{"a":4}""")
        waitUntil("the end message") { latestDialog()?.message() == activity.getString(R.string.sessionEndedMessage) }
        assertLeftWith(activity, R.string.sessionEndedMessage, leftBefore)
    }

    /** The session was left (POST sessions/leave) and [message] shown; its button goes back to the sessions. */
    private fun assertLeftWith(activity: WhiteboardActivity, message: Int, leftBefore: Int) {
        // Waits for a showing AlertDialog and checks its message. Exactly one more leave request
        // must have been posted, and the call status must be Ended. Pressing OK then returns
        // RESULT_OK and finishes the activity.
        waitUntil("the alert") { latestDialog()?.isShowing == true }
        assertEquals(activity.getString(message), latestDialog()!!.message())
        assertEquals(leftBefore + 1, server.leftSessions.size)
        assertEquals(CallStatus.Ended, AudioDevice.callStatus)
        latestDialog()!!.press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    /** TERMINATED from the educator leaves with msg_failed_to_connect_with_teacher. */
    @Test
    fun educatorTerminatedLeavesTheSession() {
        val activity = WhiteboardTestSupport.openWhiteboard().activity
        val leftBefore = server.leftSessions.size
        MessagingService.sendToChannel(EDUCATOR_ID, "ActionsChannel:$SESSION_ID", """{"a":7}""")
        assertLeftWith(activity, R.string.msg_failed_to_connect_with_teacher, leftBefore)
    }

    /** The call drops (Disconnected): the session is left with msgSomethingWentWrong. */
    @Test
    fun droppedCallLeavesTheSession() {
        val activity = WhiteboardTestSupport.openWhiteboard().activity
        val leftBefore = server.leftSessions.size
        // The call status is set directly on AudioDevice, with no action from the educator.
        AudioDevice.setStatus(CallStatus.Disconnected)
        assertLeftWith(activity, R.string.msgSomethingWentWrong, leftBefore)
    }

    /** The educator is not online when the call connects (JoinSessionUseCase): the session closes. */
    @Test
    fun educatorNotOnlineAtConnectClosesTheSession() {
        WhiteboardTestSupport.signIn()
        // The educator is logged out before the join, so the session closes with
        // msg_reason_different_devices.
        MessagingService.logout(EDUCATOR_ID)
        val (_, intent) = WhiteboardTestSupport.joinFromSessionsList()
        val leftBefore = server.leftSessions.size
        val activity = WhiteboardTestSupport.startWhiteboard(intent).get()
        assertLeftWith(activity, R.string.msg_reason_different_devices, leftBefore)
    }

    /** The same student signs in to messaging elsewhere (ABORTED): the screen is blocked. */
    @Test
    fun accountJoinedFromAnotherDeviceBlocksTheScreen() {
        val activity = WhiteboardTestSupport.openWhiteboard().activity
        // A second messaging login with the student's own id blocks the screen with
        // msg_teacher_connection_lost.
        MessagingService.login(WhiteboardTestSupport.STUDENT_ID)
        val blocking = activity.findViewById<View>(R.id.blockingView)
        waitUntil("blocked") { blocking.findViewById<TextView>(R.id.tvLoadingMsg)?.text == activity.getString(R.string.msg_teacher_connection_lost) }
    }

    /** A whiteboard opened for a session this device never joined: the join fails, msgSomethingWentWrong, then it closes. */
    @Test
    fun failedJoinShowsSomethingWentWrongAndCloses() {
        WhiteboardTestSupport.signIn()
        // A plain Activity serves only as the opener, so the intent WhiteboardActivity builds can
        // be captured. The session was never joined from the list, so the join fails.
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        WhiteboardActivity.startInstance(opener, OpenSessionNavParam(SESSION_ID, "Algebra revision", "Mona Hassan", EDUCATOR_ID, "Millicast", 4, "students"))
        val activity = WhiteboardTestSupport.startWhiteboard(shadowOf(opener).nextStartedActivity).get()

        waitUntil("the error alert") { latestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.msgSomethingWentWrong), latestDialog()!!.message())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.whiteboardLoadPb).visibility)
        latestDialog()!!.press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
        // A failed join finishes with RESULT_CANCELED, unlike the RESULT_OK after a leave, and
        // this test makes no check on leftSessions.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
