/*
 * Each call builds one request with the GET or POST extension on a base URL string. It passes the
 * plain network, the UserManagementAuth network and the shared Gson, and parses the answer into
 * the given type. Wrapped answers are described with a TypeToken so the generic result type
 * survives erasure; the role call's flat body uses its class directly. Nothing is cached here.
 */
package com.cysalor.connect.modules.usermanagement.data.source.remote

import com.cysalor.connect.core.extension.GET
import com.cysalor.connect.core.extension.POST
import com.cysalor.connect.modules.usermanagement.domain.entity.param.UserRoleParam
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

/**
 * The user service (verify, password, sign-in, user info) and the portal's role call. Answers
 * come wrapped as `{result: …}`, except the role call (`{userRoles: […]}`).
 */
class UserRemoteDS @Inject constructor(
    private val network: NANetwork,
    @Named("UserManagementAuth") private val userManagementScope: NAAuthNetwork,
    private val gson: Gson
) {

    /**
     * Each request pairs one of the two base URLs with one endpoint name.
     */
    companion object {
        private const val USER_API = "https://user.example/User/"
        private const val PORTALS_API = "https://demo-portals.api.example/"
        private const val ENDPOINT_VERIFY_USER = "VerifyUsernameOrEmail"
        private const val ENDPOINT_CONFIRM_PASSWORD = "ConfirmPassword"
        private const val ENDPOINT_PORTALS_LOGIN = "PortalsLogin"
        private const val ENDPOINT_USER_INFO = "UserInfo"
        /**
         * This role call goes to the portals base, not the user service.
         */
        private const val ENDPOINT_USER_ROLE = "portal/user/signin"
    }

    /**
     * loginName may be a username or an email. The result carries the portalId and, when a reset
     * is needed, the resetToken.
     */
    fun verifyUser(username: String): Single<ResultResponse<VerifyUserResponse>> =
        USER_API.GET(
            ENDPOINT_VERIFY_USER,
            network,
            userManagementScope,
            params = mapOf("loginName" to username),
            gson = gson,
            responseType = object : TypeToken<ResultResponse<VerifyUserResponse>>() {}.type
        )

    /**
     * Parsed straight into UserRoleResponse, since this answer has no result wrapper.
     */
    fun getUserRole(userRoleParam: UserRoleParam): Single<UserRoleResponse> =
        PORTALS_API.POST(
            ENDPOINT_USER_ROLE,
            network,
            userManagementScope,
            body = userRoleParam,
            gson = gson,
            responseType = UserRoleResponse::class.java
        )

    /**
     * resetToken is the one VerifyUsernameOrEmail returned when needPasswordReset was true.
     */
    fun confirmPassword(resetToken: String, newPassword: String): Single<ResultResponse<String>> =
        USER_API.POST(
            ENDPOINT_CONFIRM_PASSWORD,
            network,
            userManagementScope,
            body = ConfirmPasswordBody(resetToken, newPassword),
            gson = gson,
            responseType = object : TypeToken<ResultResponse<String>>() {}.type
        )

    /**
     * Sent as a SignInBody, so Gson writes the username under the key loginName. The result is the
     * signed-in user's info.
     */
    fun authenticateUser(username: String, password: String, portalId: String): Single<ResultResponse<UserInfoResponse>> =
        USER_API.POST(
            ENDPOINT_PORTALS_LOGIN,
            network,
            userManagementScope,
            body = SignInBody(username, password, portalId),
            gson = gson,
            responseType = object : TypeToken<ResultResponse<UserInfoResponse>>() {}.type
        )

    /**
     * A null userName is sent as an empty string rather than left out of the query.
     */
    fun getUserInfo(userName: String?): Single<ResultResponse<UserInfoResponse>> =
        USER_API.GET(
            ENDPOINT_USER_INFO,
            network,
            userManagementScope,
            params = mapOf("userName" to userName.orEmpty()),
            gson = gson,
            responseType = object : TypeToken<ResultResponse<UserInfoResponse>>() {}.type
        )

    /** The user service's answer wrapper. */
    data class ResultResponse<T>(val result: T)

    /**
     * Gson writes these property names as the JSON keys of the ConfirmPassword body.
     */
    data class ConfirmPasswordBody(val resetToken: String, val newPassword: String)

    data class SignInBody(val loginName: String, val password: String, val portalId: String)
}
