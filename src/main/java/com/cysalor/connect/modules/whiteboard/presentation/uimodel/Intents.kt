/*
 * Sealed base for the intents here, so a when over it can cover every subtype.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

sealed class Intents {
    /**
     * Declared as an abstract var, so each subclass overrides it with a var, as the data classes
     * here do.
     */
    abstract var userId: String?
}
