/*
 * Holds one session's data as immutable values: its start time, its duration with a unit, its
 * student count with a unit, its type, its localized status, its teacher, its attached file id and
 * its provider.
 */
package com.cysalor.connect.modules.sessions.domain.entity

import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionType

data class SessionEntity(
    val id: String,
    val title: String,
    val subject: String,
    val startingDate: Long,
    val duration: Int,
    val durationUnit: String,
    val studentsNumber: Int,
    val studentsNumberUnit: String,
    val sessionType: SessionType,
    val statusNameLocalized: String,
    val teacherName: String,
    val teacherId: String,
    val fileID: Long,
    val provider: String
)
