/*
 * Portal details in which only id is required and every other field may be null.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

data class PortalEntity(
    val id: String,
    val title: String?,
    val portalLogoURL: String?,
    val countryCode: String?,
    val language: String?,
    val languageCode: String?,
    val logoUrl: String?,
    val timeZone: String?
)
