/*
 * Turns an e-mail address into a StudentStateWithData through one reactive chain. The repository
 * first verifies the address, and a role lookup then decides whether the user is a student or
 * NotAllowedUser. For student states, the payment use case can replace the state with a blocked or
 * deactivated one. NotAllowedUserError and UserNotFoundError raised anywhere in the chain become
 * ordinary state results, and any other error is passed on.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.payment.domain.entity.params.GetPaymentParam
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyUserIDError
import com.cysalor.connect.modules.usermanagement.domain.entity.NotAllowedUserError
import com.cysalor.connect.modules.usermanagement.domain.entity.UserNotFoundError
import com.cysalor.connect.modules.usermanagement.domain.entity.VerifyUserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.param.UserRoleParam
import com.cysalor.connect.modules.usermanagement.domain.interactor.StudentIdVerificationState.NewStudent
import com.cysalor.connect.modules.usermanagement.domain.interactor.StudentIdVerificationState.NotAllowedUser
import com.cysalor.connect.modules.usermanagement.domain.interactor.StudentIdVerificationState.PaymentBlockedUser
import com.cysalor.connect.modules.usermanagement.domain.interactor.StudentIdVerificationState.PaymentDeactivatedUser
import com.cysalor.connect.modules.usermanagement.domain.interactor.StudentIdVerificationState.Student
import com.cysalor.connect.modules.usermanagement.domain.interactor.StudentIdVerificationState.UserNotFound
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository
import io.reactivex.Single
import unnamed.flatMapScoped
import unnamed.toSingle
import java.util.Locale
import javax.inject.Inject

/**
 * Verifies a user by e-mail and resolves the student's verification and payment state.
 */
class VerifyUserUseCase @Inject constructor(private val authRepo: AuthenticationRepository,
                                            private val paymentStateUseCase: PaymentStateUseCase) :
        SingleUseCase<String, StudentStateWithData>() {

    companion object {
        const val STUDENT_ROLE = "student"
        const val CYSALOR_DOMAIN = "vendor.example"
        const val CYSALOR_PORTAL = "464161291713"
    }

    override fun build(email: String): Single<StudentStateWithData> {
        // An empty or whitespace-only address fails at once with EmptyUserIDError, without calling
        // the repository, so it never reaches the error mapping below.
        if (email.isBlank()) return Single.error(EmptyUserIDError)
        // Failures from verifyUser, the role lookup and the payment check all end up in the
        // trailing onErrorResumeNext.
        return authRepo.verifyUser(email)
                .flatMapScoped {
                    // The verified entity is the block's receiver, so userId, portalId and
                    // needPasswordReset are read from it.
                    getExternalUserState(userId, portalId, needPasswordReset)
                            .flatMap { studentData ->
                                if (studentData.idVerificationState == Student || studentData.idVerificationState == NewStudent) {
                                    paymentState(studentData, userId, portalId)
                                }
                                else {
                                    studentData.toSingle()
                                }
                            }
                }
                .onErrorResumeNext { getTypeOfErrors(it) }
    }

    private fun paymentState(studentData: StudentStateWithData, userId: String, portalId: String)
            : Single<StudentStateWithData> {
        // Each action changes only the state: BLOCK_USER gives PaymentBlockedUser,
        // DEACTIVATED_USER gives PaymentDeactivatedUser, and every other action keeps the incoming
        // state. copy keeps userId and portalId. For example, NewStudent with BLOCK_USER becomes
        // PaymentBlockedUser, which drops the password-reset state.
        return paymentStateUseCase.build(GetPaymentParam(userId, portalId))
                .flatMapScoped {
                    when (this) {
                        PaymentAction.BLOCK_USER ->
                            studentData.copy(idVerificationState = PaymentBlockedUser).toSingle()
                        PaymentAction.DEACTIVATED_USER ->
                            studentData.copy(idVerificationState = PaymentDeactivatedUser).toSingle()
                        else ->
                            studentData.toSingle()
                    }
                }
    }

    /**
     * Errors are matched by equality against these two error values. A match becomes a successful
     * result that sets only idVerificationState.
     */
    private fun getTypeOfErrors(error: Throwable): Single<StudentStateWithData> = when {
        error == NotAllowedUserError ->
            StudentStateWithData(idVerificationState = NotAllowedUser).toSingle()
        error == UserNotFoundError ->
            StudentStateWithData(idVerificationState = UserNotFound).toSingle()
        else ->
            Single.error(error)
    }

    private fun getUserRole(userID: String, portalID: String): Single<Boolean> {
        // UserRoleParam takes the portal ID first and the user ID second, the reverse of this
        // method's parameters.
        return authRepo.getUserRole(UserRoleParam(portalID, userID))
                .map { it.userRoles.isStudentUser() }
    }

    private fun List<String>.isStudentUser(): Boolean {
        // Matching ignores case, so "Student" and "STUDENT" both count. The fixed English locale
        // stops the device locale from changing how letters are lowered. An empty role list gives
        // false.
        return any { it.toLowerCase(Locale.ENGLISH) == STUDENT_ROLE }
    }

    /**
     * needPasswordReset set to true gives NewStudent, and false gives Student.
     */
    private fun getStudentState(needPasswordReset: Boolean): StudentIdVerificationState =
            if (needPasswordReset) NewStudent else Student

    private fun getExternalUserState(userID: String, portalID: String, needPasswordReset: Boolean)
            : Single<StudentStateWithData> =
            getUserRole(userID, portalID)
                    .map {
                        if (it)
                            // Only the student branch carries the IDs, because paymentState needs
                            // them later. The NotAllowedUser branch leaves them at their defaults.
                            StudentStateWithData(
                                idVerificationState = getStudentState(needPasswordReset),
                                userId = userID,
                                portalId = portalID)
                        else
                            StudentStateWithData(idVerificationState = NotAllowedUser)
                    }

    private fun VerifyUserEntity.toUserPortalID(email: String) = UserPortalID(userId, portalId, email)

    data class UserPortalID(val userID: String, val portalID: String, val email: String)
}
