/*
 * Pairs an IceServersListEntity with a plain status string.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class MilliCastIceServersEntity(
    val iceServersList: IceServersListEntity,
    val status: String
)
