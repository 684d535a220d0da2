package com.cysalor.connect.modules.usermanagement.domain.entity

/**
 * Result of verifying an email. A user who still has to set a password has needPasswordReset and
 * the resetToken that confirms the new one.
 */
data class VerifyUserEntity(
    val portalId: String,
    val userId: String,
    val accountStatus: String?,
    val needPasswordReset: Boolean,
    val resetToken: String?
)
