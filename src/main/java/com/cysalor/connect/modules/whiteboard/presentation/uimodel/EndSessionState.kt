/*
 * A single shared ViewState with no data, used to signal that a session ended.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

object EndSessionState : ViewState()
