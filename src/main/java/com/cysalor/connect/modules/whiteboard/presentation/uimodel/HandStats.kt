/*
 * Lists the two hand states, MUTED and SPEAKING.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

enum class HandStats {
    MUTED,
    SPEAKING,

}
