/*
 * Wraps a list of IceServersEntity items, which may be empty.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class IceServersListEntity(val iceServers: List<IceServersEntity>)
