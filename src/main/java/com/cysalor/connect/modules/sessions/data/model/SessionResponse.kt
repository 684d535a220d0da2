/*
 * Holds one session as Gson reads it from JSON, with each property bound to its key by
 * @SerializedName, so educatorId and educatorName fill teacherId and teacherName.
 */
package com.cysalor.connect.modules.sessions.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only provider and recordingMessage are var, because SessionsLocalDS.saveProvider overwrites both
 * on a stored copy; recordingMessage has no annotation, so Gson matches it by its property name.
 */
data class SessionResponse(
    @SerializedName("durationInMinutes") val durationInMinutes: Int,
    @SerializedName("durationInMinutesUnit") val durationInMinutesUnit: String,
    @SerializedName("sessionId") val sessionId: Long,
    @SerializedName("startDate") val startDate: String,
    @SerializedName("statusId") val statusId: Int,
    @SerializedName("statusName") val statusName: String,
    @SerializedName("statusNameLocalized") val statusNameLocalized: String,
    @SerializedName("studentsCount") val studentsCount: Int,
    @SerializedName("studentsCountUnit") val studentsCountUnit: String,
    @SerializedName("subjectId") val subjectId: Long,
    @SerializedName("subjectName") val subjectName: String,
    @SerializedName("educatorId") val teacherId: Long,
    @SerializedName("educatorName") val teacherName: String,
    @SerializedName("title") val title: String,
    @SerializedName("fileId") val fileID: Long,
    @SerializedName("sessionProvider") var provider:String,
    var recordingMessage: String? = null,
)
