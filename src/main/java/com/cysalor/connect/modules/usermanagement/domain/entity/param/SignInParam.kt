package com.cysalor.connect.modules.usermanagement.domain.entity.param

/**
 * userId and portalId feed the payment check; signing in itself needs only username and password.
 */
data class SignInParam(
    val username: String,
    val password: String,
    val userId: String = "",
    val portalId: String = ""
)
