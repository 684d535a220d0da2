package com.cysalor.connect.modules.usermanagement.data.source.local

import com.google.gson.Gson
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * Keeps the sign-in values between the steps (portal id, reset token) and the signed-in user.
 */
class UserLocalDS @Inject constructor(
    private val userCache: UserCache,
    private val gson: Gson
) {

    fun savePortalID(portalId: String): Completable =
        Completable.fromAction { userCache.portalId = portalId }

    /**
     * Fails when no email has been verified yet, since only verifying saves a portal id.
     */
    fun getPortalID(): Single<String> =
        Single.fromCallable { userCache.portalId ?: throw IllegalStateException("portal id not saved") }

    fun saveResetToken(resetToken: String): Completable =
        Completable.fromAction { userCache.resetToken = resetToken }

    /**
     * Fails when the verified user needed no password reset, since only then a token is saved.
     */
    fun getResetToken(): Single<String> =
        Single.fromCallable { userCache.resetToken ?: throw IllegalStateException("reset token not saved") }

    fun saveUser(user: UserWithPortalIdEntity): Completable =
        Completable.fromAction { userCache.user = gson.toJson(user, UserWithPortalIdEntity::class.java) }

    /**
     * Completes empty when nobody is signed in.
     */
    fun getUserData(): Maybe<UserWithPortalIdEntity> =
        Maybe.defer<UserWithPortalIdEntity> {
            userCache.user
                ?.let { Maybe.just(gson.fromJson(it, UserWithPortalIdEntity::class.java)) }
                ?: Maybe.empty()
        }

    fun clearUserData(): Completable =
        Completable.fromAction { userCache.clear() }
}
