package com.cysalor.connect.modules.usermanagement.data.source.remote

/**
 * The `result` of the user service's PortalsLogin and user-info calls.
 */
data class UserInfoResponse(
    val userId: String,
    val userName: String?,
    val firstName: String,
    val lastName: String,
    val email: String?,
    val language: String?,
    val portalId: String
)
