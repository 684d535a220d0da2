/*
 * Groups connection settings for one stream: ICE servers, tokens, URLs, account and stream name.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class ChannelDataEntity(
    val milliCastIceServers: MilliCastIceServersEntity,
    val publishingToken: String,
    val url: String,
    val jwt: String,
    val accountId: String,
    val streamName: String,
    val wsurl: String,
)
