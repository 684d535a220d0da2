/*
 * Mutable holder for timer colors and the hour, minute and second text.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

class TimerUI {
    var background: Int = 0
    var clockColor: Int = 0
    var clockIdentifierColor: Int = 0
    var hours: String = "0"
    var seconds: String = "0"
    var minutes: String = "0"
    /**
     * Not computed from hours, minutes and seconds; it must be set on its own.
     */
    var formattedTimer: String = ""
}
