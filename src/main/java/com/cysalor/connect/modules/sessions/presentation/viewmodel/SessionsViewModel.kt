package com.cysalor.connect.modules.sessions.presentation.viewmodel

/**
 * Top-level constant, so it is reachable without a view-model instance.
 */
const val ACTION_START = 1
