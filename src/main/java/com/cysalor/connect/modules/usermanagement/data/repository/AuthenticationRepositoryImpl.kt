/*
 * Implements both the authentication and user repository contracts over a remote and a local data
 * source. It turns remote responses into domain entities and maps HTTP status codes to domain
 * errors. The calls depend on each other through local storage: verifyUser saves the portal ID,
 * and a reset token when one is required. signinUser later reads that portal ID, and
 * confirmPassword reads that token, so verifyUser is expected to run first. Reading, saving and
 * clearing the stored user go straight to the local source.
 */
package com.cysalor.connect.modules.usermanagement.data.repository

import com.google.gson.Gson
import com.cysalor.connect.core.domian.attachDomainErrorMapper
import com.cysalor.connect.core.extension.logHttpErrors
import com.cysalor.connect.modules.usermanagement.data.model.mapper.toEntity
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRoleResponse
import com.cysalor.connect.modules.usermanagement.domain.entity.InvalidPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.NotAllowedUserError
import com.cysalor.connect.modules.usermanagement.domain.entity.NotWellFormattedPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.UserNotFoundError
import com.cysalor.connect.modules.usermanagement.domain.entity.UserRoleEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.VerifyUserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.param.SignInParam
import com.cysalor.connect.modules.usermanagement.domain.entity.param.UserRoleParam
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber
import unnamed.flatMapIf

class AuthenticationRepositoryImpl @Inject constructor(
    private val userLocalDS: UserLocalDS,
    private val userRemoteDS: UserRemoteDS,
) : AuthenticationRepository, UserRepository {

    lateinit var email:String

    init {
        Timber.i("UserRepositoryImpl: created with ${hashCode()} ")
    }

    override fun verifyUser(username: String): Single<VerifyUserEntity> {

        return userRemoteDS.verifyUser(username)
            .logHttpErrors(
                "loginName : $username",
                "https://user.example/User/".removePrefix("http:").removePrefix("https:") + "VerifyUsernameOrEmail"
            )
            .map { it.result }
            .map { it.toEntity() }
            .flatMap { userLocalDS.savePortalID(it.portalId).andThen(Single.just(it)) }
            .flatMapIf({ it.needPasswordReset }, { userLocalDS.saveResetToken(it.resetToken!!).andThen(Single.just(it)) }
            ).attachDomainErrorMapper(
                mapOf(
                    404 to UserNotFoundError,
                    403 to NotAllowedUserError
                )
            )
    }

    override fun getUserRole(userRoleParam: UserRoleParam): Single<UserRoleEntity> {
        // The whole parameter is serialized to JSON as log context. The role list is wrapped in a
        // UserRoleResponse so it can go through the response's toEntity mapper.
        return userRemoteDS.getUserRole(userRoleParam)
            .logHttpErrors(
                Gson().toJson(userRoleParam, UserRoleParam::class.java),
                "https://demo-portals.api.example/".removePrefix("http:").removePrefix("https:") + "portal/user/signin"
            )
            .map { it.userRoles }
            .map { UserRoleResponse(it) }
            .map { it.toEntity() }
            .attachDomainErrorMapper(
                mapOf(
                    404 to UserNotFoundError,
                    403 to NotAllowedUserError
                )
            )
    }

    override fun confirmPassword(newPassword: String): Single<String> {
        // Uses the reset token that verifyUser stored together with the new password. A 400 is
        // reported as NotWellFormattedPassword.
        return userLocalDS.getResetToken()
            .flatMap { userRemoteDS.confirmPassword(it, newPassword) }
            .map { it.result }
            .attachDomainErrorMapper(
                mapOf(
                    400 to NotWellFormattedPassword
                )
            )
    }

    override fun signinUser(signInParam: SignInParam): Single<UserWithPortalIdEntity> {
        // Authenticates against the locally stored portal ID, and only the username goes into the
        // error log. The resulting entity takes its portal ID from the response, not from storage.
        // A 400 is reported as InvalidPassword.
        return userLocalDS.getPortalID()
            .flatMap { portalId ->
                userRemoteDS.authenticateUser(signInParam.username, signInParam.password , portalId)
                    .logHttpErrors(
                        "loginName : ${signInParam.username}",
                        "https://user.example/User/".removePrefix("http:").removePrefix("https:") + "PortalsLogin"
                    )
            }
            .map { it.result }
            .map { UserWithPortalIdEntity(it.toEntity(null), it.portalId) }
            .attachDomainErrorMapper(
                mapOf(
                    400 to InvalidPassword
                )
            )
    }

    override fun getUser() : Maybe<UserWithPortalIdEntity> {
        return userLocalDS.getUserData()
    }

    override fun saveUser(user: UserWithPortalIdEntity): Completable {
        return userLocalDS.saveUser(user)
    }

    /**
     * Only local user data is cleared; no remote call is made.
     */
    override fun signOut(): Completable {
        return userLocalDS.clearUserData()
    }

    override fun getUserInfo(userWithPortalId: UserWithPortalIdEntity): Single<UserWithPortalIdEntity> {
        // Fetches fresh details by user name but keeps the caller's portal ID. Unlike the other
        // remote calls, no error logging or domain error mapping is attached.
        return userRemoteDS.getUserInfo(userWithPortalId.user.userName)
            .map { it.result }
            .map { UserWithPortalIdEntity(it.toEntity(), userWithPortalId.portalId) }
    }

}
