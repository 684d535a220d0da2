/*
 * Immutable data holder wrapping a list of role name strings.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

data class UserRoleEntity(val userRoles: List<String>)
