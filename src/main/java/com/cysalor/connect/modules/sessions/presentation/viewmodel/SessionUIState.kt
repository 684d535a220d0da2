/*
 * Holds one row of the sessions list state, with values copied from a loaded session;
 * mapStateToUIModel turns each row into a SessionUIModel through toUIModel.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel

data class SessionUIState(
    val id: String,
    val title: String,
    val subject: String,
    val teacherName: String,
    val startingDate: Long,
    val duration: Int,
    val durationUnit: String,
    val studentsNumber: Int,
    val studentsNumberUnit: String,
    val sessionType: SessionType,
    val statusNameLocalized: String,
    val teacherId: String,
    val sessionProvider: String
)
