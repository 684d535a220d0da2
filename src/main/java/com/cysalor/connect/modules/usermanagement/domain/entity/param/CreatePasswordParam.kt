/*
 * Input for creating a password: the password, its confirmation and the user's identifiers.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity.param

data class CreatePasswordParam(
    val email: String,
    val password: String,
    val confirmPassword: String,
    val userId: String,
    val portalId: String
)
