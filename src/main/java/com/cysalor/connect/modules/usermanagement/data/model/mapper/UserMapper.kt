/*
 * Extension functions that turn the user-management remote responses into domain entities, copying
 * fields one to one. Only the portal mapping derives new values, and the user mapping takes an
 * already built portal entity instead of a response.
 */
package com.cysalor.connect.modules.usermanagement.data.model.mapper

import com.cysalor.connect.modules.usermanagement.data.source.remote.PortalResponse
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserInfoResponse
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRoleResponse
import com.cysalor.connect.modules.usermanagement.data.source.remote.VerifyUserResponse
import com.cysalor.connect.modules.usermanagement.domain.entity.PortalEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserRoleEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.VerifyUserEntity

fun VerifyUserResponse.toEntity() = VerifyUserEntity(
    portalId = portalId,
    userId = userId,
    accountStatus = accountStatus,
    needPasswordReset = needPasswordReset,
    resetToken = resetToken
)

fun UserRoleResponse.toEntity() = UserRoleEntity(
    userRoles = userRoles
)

/**
 * portalEntity defaults to null, so a user entity can be built without any portal information.
 */
fun UserInfoResponse.toEntity(portalEntity: PortalEntity? = null) = UserEntity(
    userId = userId,
    userName = userName,
    firstName = firstName,
    lastName = lastName,
    email = email,
    portalInfo = portalEntity,
    language = language
)

/**
 * For languageCode "en" and countryCode "US", language becomes "en" and languageCode becomes
 * "en/US"; the logo URL is copied into both portalLogoURL and logoUrl.
 */
fun PortalResponse.toEntity() = PortalEntity(
    id = portalId,
    title = portalTitle,
    portalLogoURL = portalLogoURL,
    countryCode = countryCode,
    language = languageCode,
    languageCode = "$languageCode/$countryCode",
    logoUrl = portalLogoURL,
    timeZone = timeZone
)
