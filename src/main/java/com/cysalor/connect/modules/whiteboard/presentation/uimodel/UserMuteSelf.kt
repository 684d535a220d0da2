/*
 * Intents value that carries only the overridden, nullable user id.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class UserMuteSelf(
    override var userId: String? = null
) : Intents()
