package com.cysalor.connect.log

import com.cysalor.connect.main.MainScreenTestBase
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        waitUntil("the log upload") { server.uploads.isNotEmpty() }
        val upload = server.uploads.single()
        assertEquals("1001", upload.userId)
        assertTrue(String(upload.body).contains("written in the last run"))

        startMain()
        waitUntil("the screen log") { server.loggedEntries.isNotEmpty() }
        val entry = server.loggedEntries.single()
        assertEquals(
            listOf("Sessions", "Session List", "1001"),
            listOf("controllerName", "screenName", "userId").map { entry[it].asString }
        )
    }
}
