package com.cysalor.connect.modules.usermanagement.domain.entity

/**
 * The signed-in user together with the portal the user signed in through.
 */
data class UserWithPortalIdEntity(
    val user: UserEntity,
    val portalId: String
)
