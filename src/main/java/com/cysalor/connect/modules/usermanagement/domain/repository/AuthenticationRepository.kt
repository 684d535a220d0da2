/*
 * Declares the authentication data contract. Every operation returns an RxJava Single, which emits
 * one result or an error. The operations cover role lookup, sign-in that yields a user with a
 * portal id, username verification and new-password confirmation.
 */
package com.cysalor.connect.modules.usermanagement.domain.repository

import com.cysalor.connect.modules.usermanagement.domain.entity.UserRoleEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.VerifyUserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.param.SignInParam
import com.cysalor.connect.modules.usermanagement.domain.entity.param.UserRoleParam

import io.reactivex.Single

interface AuthenticationRepository {

    fun getUserRole(userRoleParam: UserRoleParam): Single<UserRoleEntity>

    fun signinUser(signInParam: SignInParam): Single<UserWithPortalIdEntity>

    fun verifyUser(username: String): Single<VerifyUserEntity>

    /**
     * Only the new password is passed here, with no user identifier.
     */
    fun confirmPassword(newPassword: String): Single<String>

}
