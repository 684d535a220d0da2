/*
 * Checks the main screen's session list against the server. The cards show status, subject,
 * teacher, duration and the join button, with Join only on the ongoing one, and a start line
 * formatted in the device's default zone. A pull to refresh keeps the count, a student with no
 * sessions sees the empty state, and billing turning unpaid before a resume signs the student out
 * to SignInActivity. One test calls convertToDate directly to pin the time-zone conversion.
 */
package com.cysalor.connect.sessions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.convertToDate
import com.cysalor.connect.main.MainScreenTestBase
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 5: the sessions list on the main screen. */
@RunWith(RobolectricTestRunner::class)
class SessionsListTest : MainScreenTestBase() {

    @Test
    fun showsTheServersSessionsAsCardsAndRefreshesOnPull() {
        server.paid = true
        signIn()
        val main = startMain().get()
        waitUntil("three cards") { sessionCards(main).adapter?.itemCount == 3 }
        assertTrue(screenTexts(main).contains("Sara"))

        val going = texts(card(main, "Algebra revision"))
        assertTrue(going.containsAll(listOf("Going", "Mathematics", "Mona Hassan", " • 60 min", "Join")))
        val scheduled = texts(card(main, "Reading club"))
        assertTrue(scheduled.containsAll(listOf("Scheduled", "English", " • 45 min")))
        assertFalse("a scheduled session can't be joined", scheduled.contains("Join"))
        // Now, rounded down to the whole minute, plus 120 minutes: for example 10:07:42 becomes
        // 10:07:00, then 12:07:00.
        val minute = System.currentTimeMillis() / 60_000 * 60_000 + 120 * 60_000
        // The minute before is also accepted, so a minute boundary crossed between the list
        // loading and this line does not fail the check.
        val starts = listOf(minute, minute - 60_000).map {
            // Fills the string's %1$s placeholder by hand with a 12-hour English date, the form
            // the card's start line is compared in.
            string(R.string.session_start_date).replace("%1\$s", SimpleDateFormat("yyyy-MM-dd, hh:mm a", Locale.ENGLISH).format(Date(it)))
        }
        // The card's texts are the failure message, so a mismatch shows what the card did hold.
        assertTrue(scheduled.toString(), scheduled.any { it in starts })

        // A pull ends as the layout ends it (its spinner animation does not run here): spinning,
        // then its listener is told.
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.sessionsSwipeToRefresh)
        swipe.isRefreshing = true
        // The listener field is private, so reflection reaches it to call onRefresh as a finished
        // pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil("the refresh to end") { !swipe.isRefreshing }
        assertEquals(3, sessionCards(main).adapter?.itemCount)
    }

    @Test
    fun aStartDateIsReadInThePortalsTimeZone() {
        // Dubai is four hours ahead of UTC with no daylight saving, so 10:00 there on 1 January is
        // 06:00 UTC.
        val start = "2026-01-01T10:00".convertToDate(timeZone = "Asia/Dubai")
        assertEquals(Instant.parse("2026-01-01T06:00:00Z").toEpochMilli(), start!!.time)
    }

    @Test
    fun showsTheEmptyStateWhenTheStudentHasNoSessions() {
        server.paid = true
        // Signs in as the other student, for whom the server has no sessions.
        signIn("new.student@connect.example", "1002", "Omar", "Nabil", "7002")
        val main = startMain().get()
        waitUntil("the empty state") { screenTexts(main).contains(string(R.string.empty_sessions_message)) }
        assertEquals(0, sessionCards(main).adapter?.itemCount)
    }

    @Test
    fun anUnpaidStudentIsSignedOutOnResumeWithThePaymentMessage() {
        server.paid = true
        signIn()
        val controller = startMain()
        val main = controller.get()
        waitUntil("the cards") { sessionCards(main).adapter?.itemCount == 3 }

        // Billing turns unpaid only after the list is shown; pausing and resuming makes the screen
        // check again.
        server.paid = false
        controller.pause().resume()
        val intent = started(main, SignInActivity::class.java)
        // The sign-in screen is built from the very intent main started, so whatever main put in
        // it reaches the screen that shows the message.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        waitUntil("the payment message") { screenTexts(signIn).contains(string(R.string.msgBlockedUser)) }
        assertTrue(main.isFinishing)
    }
}
