package com.cysalor.connect.modules.usermanagement.data.source.remote

/**
 * A portal as the user service describes it.
 */
data class PortalResponse(
    val portalId: String,
    val portalTitle: String?,
    val portalLogoURL: String?,
    val countryCode: String?,
    val languageCode: String?,
    val timeZone: String?
)
