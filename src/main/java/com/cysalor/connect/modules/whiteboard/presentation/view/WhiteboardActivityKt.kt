package com.cysalor.connect.modules.whiteboard.presentation.view

private const val SCROLL_AMOUNT_TO_SHOW_SCROLL_BTN = -100
