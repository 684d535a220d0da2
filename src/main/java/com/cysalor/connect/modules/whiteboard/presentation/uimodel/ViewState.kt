/*
 * Sealed base for view states, so every subclass must share its package and module.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

sealed class ViewState
