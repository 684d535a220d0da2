/*
 * Declares the user-session contract: getUser returns a Maybe, so it may complete without a user;
 * saveUser and signOut only signal completion or failure.
 */
package com.cysalor.connect.modules.usermanagement.domain.repository

import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface UserRepository {

    fun getUser(): Maybe<UserWithPortalIdEntity>

    fun saveUser(user: UserWithPortalIdEntity): Completable

    fun getUserInfo(userWithPortalId: UserWithPortalIdEntity): Single<UserWithPortalIdEntity>

    fun signOut(): Completable

}
