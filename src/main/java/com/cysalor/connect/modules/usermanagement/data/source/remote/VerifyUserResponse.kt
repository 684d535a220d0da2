package com.cysalor.connect.modules.usermanagement.data.source.remote

/**
 * The `result` of the user service's VerifyUsernameOrEmail call. resetToken is present only when
 * needPasswordReset is true.
 */
data class VerifyUserResponse(
    val portalId: String,
    val userId: String,
    val accountStatus: String?,
    val needPasswordReset: Boolean,
    val resetToken: String?
)
