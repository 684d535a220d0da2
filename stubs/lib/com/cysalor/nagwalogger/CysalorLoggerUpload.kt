// Stand-in for the maker's nagwalogger library: implemented by the app (its Application) to send
// the finished log files; CysalorLogger calls it when it closes a file.
package com.cysalor.nagwalogger

interface CysalorLoggerUpload {
    fun uploadLogs()
}
