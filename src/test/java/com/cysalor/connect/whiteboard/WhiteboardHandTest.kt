/*
 * Tests the student's raise-hand and speaking controls on the whiteboard. JSON actions from the
 * educator or from another student are sent on the session's actions channel through
 * MessagingService. The results are read back from the action codes the student sent,
 * AudioDevice's flags, the resource ids of the button drawables and the speaker label. The helpers
 * read the lateinit activity a, so open, or a direct assignment, has to run first. open also
 * grants RECORD_AUDIO, so a click on the hand is not stopped by a permission request.
 */
package com.cysalor.connect.whiteboard

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cysalor.connect.R
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.EDUCATOR_ID
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.SESSION_ID
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.STUDENT_ID
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.click
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.latestDialog
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.press
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.waitUntil
import com.cysalor.sessionlibrary.message.MessagingService
import com.cysalor.sessionlibrary.session.AudioDevice
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhiteboardHandTest {

    @After
    fun close() = WhiteboardTestSupport.close()

    private val actions = "ActionsChannel:$SESSION_ID"
    /**
     * Set by open, or directly in the permission test. Any helper used before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var a: WhiteboardActivity

    private fun open() {
        a = WhiteboardTestSupport.openWhiteboard().activity
        // The permission is granted after the activity opens but before the first click on the
        // hand.
        shadowOf(a.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    /** Action codes the student sent on the actions channel, in order. */
    private fun sent() = MessagingService.messages(actions).filter { it.userId == STUDENT_ID }
        .map { JsonParser.parseString(it.message).asJsonObject["a"].asInt }

    private fun send(from: String, json: String) = MessagingService.sendToChannel(from, actions, json)

    /**
     * Robolectric's shadow gives the resource id the drawable was created from, so it can be
     * compared directly with R.drawable ids. The result is 0 when the ImageView has no drawable.
     */
    private fun icon(id: Int) = a.findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId } ?: 0
    private fun hand() = icon(R.id.raiseHandBtn)
    /**
     * Returns null unless the speaker layout is VISIBLE, so null means no speaker label is shown.
     */
    private fun label(): String? = a.findViewById<View>(R.id.currentStudentSpeakerNameLayout).takeIf { it.visibility == View.VISIBLE }
        ?.let { a.findViewById<TextView>(R.id.currentStudentSpeakerNameTv).text.toString() }
    private fun clickHand() = click(a.findViewById(R.id.raiseHandBtn))

    /**
     * Raising sends code 1 and requests the microphone. Then the educator's a:2 naming this
     * student starts talking, the student sends code 10, and the label reads "You can speak now".
     */
    private fun raiseAndGetUnmuted() {
        clickHand()
        waitUntil("the hand raised") { sent().lastOrNull() == 1 && AudioDevice.isMicRequested }
        send(EDUCATOR_ID, """{"a":2,"si":"$STUDENT_ID","n":"Sara Adel"}""")
        waitUntil("speak now") { AudioDevice.isTalking && sent().lastOrNull() == 10 && label() == "You can speak now" }
    }

    /** Job 11: raise and lower the hand, raise again, the educator unmutes → speak now, mute and unmute self. */
    @Test
    fun raiseLowerSpeakAndMuteSelf() {
        open()
        assertEquals(R.drawable.ic_raise_hand, hand())
        clickHand()
        waitUntil("the hand raised") { sent().lastOrNull() == 1 && hand() == R.drawable.ic_raised_hand }
        assertTrue(AudioDevice.isMicRequested)

        // A second click while the hand is raised lowers it and sends code 3.
        clickHand()
        waitUntil("the hand lowered") { sent().lastOrNull() == 3 && hand() == R.drawable.ic_raise_hand }

        raiseAndGetUnmuted()
        assertEquals(R.drawable.ic_mic, hand())
        assertEquals(R.drawable.ic_talking_mick, icon(R.id.currentStudentSpeakerNameIV))

        // While the student is talking, the hand button toggles self-mute. It sends 12 to mute and
        // 13 to unmute, and the label and icons follow.
        clickHand()
        waitUntil("muted") { AudioDevice.isSelfMuted && sent().lastOrNull() == 12 && label() == "You are muted" }
        assertEquals(R.drawable.ic_student_mute, hand())
        assertEquals(R.drawable.ic_talking_mute, icon(R.id.currentStudentSpeakerNameIV))

        clickHand()
        waitUntil("unmuted") { !AudioDevice.isSelfMuted && sent().lastOrNull() == 13 && label() == "You can speak now" }
        assertEquals(R.drawable.ic_mic, hand())
    }

    /** The educator's UN_MUTE/MUTE for another student and that student's own mute show on the speaker label only. */
    @Test
    fun anotherStudentsTurnShowsOnTheSpeakerLabel() {
        open()
        // User 1005 is logged in to MessagingService before any action names that id or is sent
        // from it.
        MessagingService.login("1005")
        // An empty action is skipped; the next one still arrives.
        send(EDUCATOR_ID, "")
        send(EDUCATOR_ID, """{"a":2,"si":"1005","n":"Ali Samir"}""")
        waitUntil("the other speaker") { label() == "Ali Samir" && icon(R.id.currentStudentSpeakerNameIV) == R.drawable.ic_talking_mick }
        // The other student's own code 12 only changes the speaker icon. The label keeps their
        // name.
        send("1005", """{"a":12,"si":"1005","n":"Ali Samir"}""")
        waitUntil("their mute icon") { icon(R.id.currentStudentSpeakerNameIV) == R.drawable.ic_talking_mute }
        assertEquals("Ali Samir", label())
        // a:3 naming 1005 removes the label, and this student's talking state and hand icon stay
        // as they were.
        send(EDUCATOR_ID, """{"a":3,"si":"1005"}""")
        waitUntil("the label gone") { label() == null }
        assertFalse(AudioDevice.isTalking)
        assertEquals(R.drawable.ic_raise_hand, hand())
        // toSet collapses repeats: the student sent only code 8 and none of the hand or speaking
        // codes.
        assertEquals(setOf(8), sent().toSet())
    }

    /** A whiteboard destroyed without leaving no longer acts on the educator's actions. */
    @Test
    fun aDestroyedWhiteboardNoLongerActsOnActions() {
        open()
        // The activity is destroyed without leaving the session. settle then runs the looper for a
        // fixed time, because no visible change is expected to wait for.
        WhiteboardTestSupport.close()
        send(EDUCATOR_ID, """{"a":2,"si":"$STUDENT_ID","n":"Sara Adel"}""")
        WhiteboardTestSupport.settle()
        assertFalse(AudioDevice.isTalking)
    }

    /** The microphone was refused once: the explanation's OK asks again, and the grant raises the hand. */
    @Test
    fun afterTheMicrophoneExplanationThePermissionIsAskedAgain() {
        a = WhiteboardTestSupport.openWhiteboard().activity
        // With the rationale flag set and RECORD_AUDIO not granted, the click shows the
        // explanation dialog instead of raising the hand.
        shadowOf(a.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        clickHand()
        latestDialog()!!.press(DialogInterface.BUTTON_POSITIVE)
        val request = shadowOf(a).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        shadowOf(a.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Robolectric does not deliver the permission result itself, so the test calls the
        // callback with the captured request code and a grant.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil("the hand raised") { sent().lastOrNull() == 1 }
    }

    /** RAISE_HAND_FAILURE: the hand comes back with the error, and the next click raises again. */
    @Test
    fun raiseHandFailureResetsTheHand() {
        open()
        clickHand()
        waitUntil("the hand raised") { sent().lastOrNull() == 1 }
        // a:9 naming this student resets the hand and shows the action_failed snackbar.
        send(EDUCATOR_ID, """{"a":9,"si":"$STUDENT_ID"}""")
        val snack = a.findViewById<View>(R.id.cysalorSnackBar).findViewById<TextView>(R.id.messageTV)
        waitUntil("the failure shown") { hand() == R.drawable.ic_raise_hand && snack.isShown }
        assertEquals(a.getString(R.string.action_failed), snack.text.toString())
        clickHand()
        // A count of two code-1 messages proves the second click sent a new raise. Checking only
        // that the last code is 1 would already pass before the click.
        waitUntil("raised again") { sent().count { it == 1 } == 2 }
    }

    /** The educator's MUTE and RESET end my turn; another student's RESET (rejoining) does not. */
    @Test
    fun educatorMuteAndResetEndMyTurn() {
        open()
        raiseAndGetUnmuted()
        // The educator's a:3 naming this student ends the student's own turn.
        send(EDUCATOR_ID, """{"a":3,"si":"$STUDENT_ID"}""")
        waitUntil("muted by the educator") { !AudioDevice.isTalking && hand() == R.drawable.ic_raise_hand && label() == null }

        raiseAndGetUnmuted()
        MessagingService.login("1005")
        // Another student's code 8 naming itself does not end this student's turn, as the
        // isTalking check below confirms.
        send("1005", """{"a":8,"si":"1005"}""")
        send(EDUCATOR_ID, """{"a":2,"si":"1005","n":"Ali Samir"}""")
        waitUntil("the other speaker") { label() == "Ali Samir" }
        assertTrue(AudioDevice.isTalking)
        // The educator's a:8 with no "si" resets this student too.
        send(EDUCATOR_ID, """{"a":8}""")
        waitUntil("reset by the educator") { !AudioDevice.isTalking && hand() == R.drawable.ic_raise_hand && label() == null }
    }
}
