package com.cysalor.connect.log

import com.cysalor.connect.main.MainScreenTestBase
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 14: the log upload at start and the screen log of the sessions list reach the server. */
@RunWith(RobolectricTestRunner::class)
class LogsTest : MainScreenTestBase() {

    @Test
    fun theLastRunsLogsAreUploadedAtStartAndTheSessionsScreenIsLogged() {
        server.paid = true
        signIn()
        CysalorLogger.debug(LogSource.SESSIONS, "written in the last run")
        // The app starts again with the signed-in student and the last run's log file.
        app.onCreate()
        fun uploaded() = server.uploads.firstOrNull { String(it.body).contains("written in the last run") }
        waitUntil("the log upload") { uploaded() != null }
        assertEquals("1001", uploaded()!!.userId)

        startMain()
        fun logged() = server.loggedEntries.firstOrNull { it["screenName"]?.asString == "Session List" }
        waitUntil("the screen log") { logged() != null }
        assertEquals(listOf("Sessions", "1001"), listOf("controllerName", "userId").map { logged()!![it]?.asString })
    }
}
