/*
 * One server entry: a required url plus a nullable username and credential.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class IceServersEntity(
    val url: String,
    val username: String?,
    val credential: String?
)
