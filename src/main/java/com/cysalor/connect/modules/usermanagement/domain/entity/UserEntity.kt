/*
 * Plain user record in which fcmToken, portalInfo and language stay mutable and default to null,
 * while role defaults to Student.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

data class UserEntity(
    val userId: String,
    val userName: String?,
    val firstName: String,
    val lastName: String,
    val email: String?,
    var fcmToken: String? = null,
    val role: String = "Student",
    var portalInfo: PortalEntity? = null,
    var language: String? = null
) {
    fun fullName(): String = "$firstName $lastName"
}
