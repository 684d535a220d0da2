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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhiteboardSessionTest {

    /** Job 8: progress while joining, then the timer from the session's start and the recording notice; leave with confirmation. */
    @Test
    fun joinShowsTimerAndRecordingNoticeThenLeaveReturnsToTheSessions() {
        WhiteboardTestSupport.signIn()
        val (_, intent) = WhiteboardTestSupport.joinFromSessionsList()
        val controller = Robolectric.buildActivity(WhiteboardActivity::class.java, intent).create()
        val activity = controller.get()
        val progress = activity.findViewById<View>(R.id.whiteboardLoadPb)
        assertEquals(View.VISIBLE, progress.visibility)
        controller.start().postCreate(null).resume().visible()
        waitUntil("joined") { progress.visibility == View.GONE }

        // The session started 10 minutes ago (data.json): the timer counts from the stored start.
        val timer = activity.findViewById<TextView>(R.id.whiteboardTimeTv)
        waitUntil("the timer") { timer.text.matches(Regex("10:\\d\\d")) }
        val recording = activity.findViewById<TextView>(R.id.recordingMsgTv)
        assertEquals(View.VISIBLE, recording.visibility)
        assertEquals("This session is being recorded.", recording.text.toString())
        assertTrue(MessagingService.members("ChatChannel:$SESSION_ID").contains(WhiteboardTestSupport.STUDENT_ID))

        val leftBefore = server.leftSessions.size
        click(activity.findViewById<View>(R.id.whiteboardCloseIBtn))
        val confirm = latestDialog()!!
        assertEquals(activity.getString(R.string.leaveSessionMessage), confirm.message())
        confirm.press(DialogInterface.BUTTON_POSITIVE)
        waitUntil("the termination alert") { latestDialog() !== confirm && latestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.msg_student_end_session), latestDialog()!!.message())
        assertEquals(leftBefore + 1, server.leftSessions.size)
        assertEquals(SESSION_ID, server.leftSessions.last().get("sessionId").asString)
        assertEquals(CallStatus.Ended, AudioDevice.callStatus)
        assertFalse(MessagingService.members("ChatChannel:$SESSION_ID").contains(WhiteboardTestSupport.STUDENT_ID))

        latestDialog()!!.press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** Job 12: the educator's INACTIVE/ACTIVE and going offline/online block and unblock; END_SESSION ends it. */
    @Test
    fun educatorEventsBlockUnblockAndEndTheSession() {
        val activity = WhiteboardTestSupport.openWhiteboard().activity
        val blocking = activity.findViewById<View>(R.id.blockingView)
        fun blockText() = blocking.findViewById<TextView>(R.id.tvLoadingMsg)?.text?.toString()
        val actions = "ActionsChannel:$SESSION_ID"
        val leftBefore = server.leftSessions.size

        MessagingService.sendToChannel(EDUCATOR_ID, actions, """{"a":5}""")
        waitUntil("blocked by INACTIVE") { blockText() == activity.getString(R.string.msg_teacher_connection_lost) }
        MessagingService.sendToChannel(EDUCATOR_ID, actions, """{"a":6}""")
        waitUntil("unblocked by ACTIVE") { blocking.visibility == View.GONE }

        MessagingService.setOnline(EDUCATOR_ID, false)
        waitUntil("blocked while the educator is offline") { blocking.visibility == View.VISIBLE && blockText() != null }
        MessagingService.setOnline(EDUCATOR_ID, true)
        waitUntil("unblocked when the educator is back") { blocking.visibility == View.GONE }

        MessagingService.sendToChannel(EDUCATOR_ID, actions, """{"a":4}""")
        waitUntil("the session-ended alert") { latestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.sessionEndedMessage), latestDialog()!!.message())
        assertEquals(leftBefore + 1, server.leftSessions.size)
        latestDialog()!!.press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    /** A whiteboard opened for a session this device never joined: the join fails, msgSomethingWentWrong, then it closes. */
    @Test
    fun failedJoinShowsSomethingWentWrongAndCloses() {
        WhiteboardTestSupport.signIn()
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        WhiteboardActivity.startInstance(opener, OpenSessionNavParam(SESSION_ID, "Algebra revision", "Mona Hassan", EDUCATOR_ID, "Millicast", 4, "students"))
        val activity = WhiteboardTestSupport.startWhiteboard(shadowOf(opener).nextStartedActivity).get()

        waitUntil("the error alert") { latestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.msgSomethingWentWrong), latestDialog()!!.message())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.whiteboardLoadPb).visibility)
        latestDialog()!!.press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
