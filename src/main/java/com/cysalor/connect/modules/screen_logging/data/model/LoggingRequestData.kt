package com.cysalor.connect.modules.screen_logging.data.model

/**
 * Body of POST logging: what the user did where, plus the user, app and device fields LoggingDS
 * fills in before sending.
 */
data class LoggingRequestData(
    val controllerName: String,
    val screenName: String,
    val actionName: String? = null,
    val itemType: String? = null,
    val itemId: String? = null
) {
    var userId: String? = null
    var language: String? = null
    var country: String? = null
    var appVersion: String? = null
    var clientType: String? = null
    var os: String? = null
    var osVersion: String? = null
    var deviceModel: String? = null
    var deviceBrand: String? = null
    var device: String? = null
    var sessionId: String? = null
    var browser: String? = null
    var browserVersion: String? = null
    var userAgent: String? = null
}
