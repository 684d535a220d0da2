// Stand-in for the maker's nagwalogger library: what one line of a log file holds (written as
// JSON by CysalorLogger).
package com.cysalor.nagwalogger.domain.entity

import com.cysalor.nagwalogger.domain.entity.enum_.LogSource

object LogEntity {

    data class Log(
        val time: Long,
        val level: String,
        val source: LogSource,
        val message: String,
        val userId: String?,
        val sessionId: String?,
        val data: String? = null,
        val exception: String? = null,
        val action: Action? = null
    ) {
        data class Action(val parameters: Parameters) {

            /** Extra facts a caller attaches to a log line; unset ones are left out. */
            data class Parameters(
                val screenNamed: String? = null,
                val sessionId: String? = null,
                val sessionID: String? = null,
                val educatorId: String? = null,
                val provider: String? = null,
                val studentId: String? = null,
                val action: Int? = null,
                val data: String? = null,
                val byEducator: Boolean? = null,
                val sessionJoined: Boolean? = null,
                val isStudentTalking: Boolean? = null,
                val withError: Boolean? = null,
                val signOutCalled: Boolean? = null,
                val deactivated: Boolean? = null
            )
        }
    }
}
