/*
 * Bundles a session ID with document and collection names.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.params

internal data class ChannelRegisterParam(
    val sessionID: String,
    val documentName: String,
    val collectionName: String
)
