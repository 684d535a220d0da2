// Stand-in for the maker's nagwalogger library: writes the app's log lines (JSON, one a line) to
// files in the app's files dir (cysalor_logs/). A file is closed when a new logging session opens
// (init, openSession); closed files are what the app's log upload sends (getLogFilesToUpload),
// each with the live-session id it was tagged with.
package com.cysalor.nagwalogger

import android.content.Context
import com.cysalor.nagwalogger.domain.entity.LogEntity
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import timber.log.Timber

object CysalorLogger {

    private const val LOGS_DIR = "cysalor_logs"
    private const val LOG_EXTENSION = ".log"
    private const val SESSION_EXTENSION = ".session"

    /** A finished log file and the live-session id it was tagged with (null: none). */
    data class LogFile(val file: File, val sessionId: String?)

    private val gson = Gson()
    private val lock = Any()
    private var logsDir: File? = null
    private var currentFile: File? = null
    private var currentSessionId: String? = null
    private var userId: String? = null
    private var uploader: CysalorLoggerUpload? = null

    /** Starts logging to a new file; an application implementing CysalorLoggerUpload is told when files are ready. */
    fun init(context: Context) {
        synchronized(lock) {
            logsDir = File(context.applicationContext.filesDir, LOGS_DIR).apply { mkdirs() }
            uploader = context as? CysalorLoggerUpload
            startNewFile()
        }
    }

    /**
     * Closes the current file and starts a new one ([userId], when given, is written on the lines
     * from now on). When the closed file holds lines, the uploader is asked to send the logs.
     */
    fun openSession(userId: String? = null) {
        val closedWithLines = synchronized(lock) {
            if (userId != null) this.userId = userId
            val closed = currentFile
            startNewFile()
            closed != null && closed.exists() && closed.length() > 0
        }
        if (closedWithLines) uploader?.uploadLogs()
    }

    /** Tags the current file with the live session it belongs to. */
    fun updateCurrentFileSessionId(sessionId: String) {
        synchronized(lock) {
            currentSessionId = sessionId
            currentFile?.let { file ->
                try {
                    sessionFileOf(file).writeText(sessionId)
                } catch (e: IOException) {
                    Timber.w(e, "CysalorLogger: could not tag %s", file)
                }
            }
        }
    }

    fun debug(
        logSource: LogSource,
        logMessage: String,
        data: String? = null,
        parameters: LogEntity.Log.Action.Parameters? = null
    ) {
        Timber.d("[%s] %s %s", logSource, logMessage, data.orEmpty())
        write("DEBUG", logSource, logMessage, data, null, parameters)
    }

    fun error(
        logSource: LogSource,
        logMessage: String,
        exception: Throwable?,
        parameters: LogEntity.Log.Action.Parameters? = null
    ) {
        Timber.e(exception, "[%s] %s", logSource, logMessage)
        write("ERROR", logSource, logMessage, null, exception?.stackTraceToString(), parameters)
    }

    /** An error described by text only. */
    fun error(logSource: LogSource, logMessage: String, data: String) {
        Timber.e("[%s] %s %s", logSource, logMessage, data)
        write("ERROR", logSource, logMessage, data, null, null)
    }

    /** The closed log files that hold lines, oldest first (the file being written is not among them). */
    fun getLogFilesToUpload(): List<LogFile> = synchronized(lock) {
        val dir = logsDir ?: return@synchronized emptyList()
        val closed = dir.listFiles { file -> file.name.endsWith(LOG_EXTENSION) && file != currentFile }.orEmpty()
        // A file closed before anything was written to it has nothing to send.
        closed.filter { it.length() == 0L }.forEach { it.delete(); sessionFileOf(it).delete() }
        closed.filter { it.exists() }
            .sortedBy { it.name }
            .map { file ->
                val sessionFile = sessionFileOf(file)
                LogFile(file, if (sessionFile.exists()) sessionFile.readText().ifBlank { null } else null)
            }
    }

    /** Removes a log file once it has been sent. */
    fun deleteLogFile(logFile: LogFile) {
        synchronized(lock) {
            logFile.file.delete()
            sessionFileOf(logFile.file).delete()
        }
    }

    private fun write(
        level: String,
        logSource: LogSource,
        logMessage: String,
        data: String?,
        exception: String?,
        parameters: LogEntity.Log.Action.Parameters?
    ) {
        synchronized(lock) {
            val file = currentFile ?: return
            val line = LogEntity.Log(
                time = System.currentTimeMillis(),
                level = level,
                source = logSource,
                message = logMessage,
                userId = userId,
                sessionId = currentSessionId,
                data = data,
                exception = exception,
                action = parameters?.let { LogEntity.Log.Action(it) }
            )
            try {
                file.appendText(gson.toJson(line) + "\n")
            } catch (e: Exception) {
                Timber.w(e, "CysalorLogger: could not write %s", file)
            }
        }
    }

    private fun startNewFile() {
        val dir = logsDir ?: return
        currentSessionId = null
        var stamp = System.currentTimeMillis()
        var file = File(dir, "log_$stamp$LOG_EXTENSION")
        while (file.exists()) {
            stamp++
            file = File(dir, "log_$stamp$LOG_EXTENSION")
        }
        currentFile = try {
            dir.mkdirs()
            file.createNewFile()
            file
        } catch (e: IOException) {
            Timber.w(e, "CysalorLogger: could not create %s", file)
            null
        }
    }

    private fun sessionFileOf(logFile: File) =
        File(logFile.parentFile, logFile.name.removeSuffix(LOG_EXTENSION) + SESSION_EXTENSION)
}
