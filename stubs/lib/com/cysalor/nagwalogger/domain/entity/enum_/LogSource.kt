// Stand-in for the maker's nagwalogger library: the part of the app a log line comes from.
package com.cysalor.nagwalogger.domain.entity.enum_

enum class LogSource {
    SESSIONS,
    WHITEBOARD,
    UNDEFINED
}
