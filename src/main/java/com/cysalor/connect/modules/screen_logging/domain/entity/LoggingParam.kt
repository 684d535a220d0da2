package com.cysalor.connect.modules.screen_logging.domain.entity

/**
 * One screen or action to log: the screen's controller and name, and optionally the action taken
 * on which item.
 */
data class LoggingParam(
    val controllerName: String,
    val screenName: String,
    val actionName: String? = null,
    val itemType: String? = null,
    val itemId: String? = null
)
