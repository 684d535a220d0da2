/*
 * Holds a provider string and a student id, both non-null.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class UnMuteOthersEntity(
    val provider: String,
    val studentId: String
)
