/*
 * Identifies one user within one portal; both ids are required strings.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity.param

data class UserRoleParam(
    val portalId: String,
    val userId: String
)
