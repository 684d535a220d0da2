package com.cysalor.connect.modules.usermanagement.data.source.remote

/**
 * Body of the portal's user sign-in (role) call: `{userRoles: [...]}`.
 */
data class UserRoleResponse(val userRoles: List<String>)
