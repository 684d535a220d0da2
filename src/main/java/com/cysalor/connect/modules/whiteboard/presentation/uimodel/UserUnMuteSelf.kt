/*
 * Intent subtype whose inherited userId is overridden as a mutable, nullable field that defaults
 * to null.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class UserUnMuteSelf(
        override var userId: String? = null,
) : Intents()
