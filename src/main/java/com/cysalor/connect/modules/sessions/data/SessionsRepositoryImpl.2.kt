package com.cysalor.connect.modules.sessions.data

import com.cysalor.connect.core.extension.convertToDate
import com.cysalor.connect.modules.sessions.data.model.SessionResponse
import com.cysalor.connect.modules.sessions.domain.entity.SessionEntity
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionType

/**
 * Any statusId other than 1 becomes Going. The start date must parse, because the !! throws
 * NullPointerException when convertToDate returns null.
 */
fun SessionResponse.toEntity(timeZone: String?): SessionEntity {
    return SessionEntity(
        sessionId.toString(),
        title,
        subjectName,
        startDate.convertToDate(timeZone = timeZone)!!.time,
        durationInMinutes,
        durationInMinutesUnit,
        studentsCount,
        studentsCountUnit,
        // status 1 means the session has not started yet
        if (statusId == 1) SessionType.Scheduled else SessionType.Going,
        statusNameLocalized,
        teacherName,
        teacherId.toString(),
        fileID,
        provider
    )
}
