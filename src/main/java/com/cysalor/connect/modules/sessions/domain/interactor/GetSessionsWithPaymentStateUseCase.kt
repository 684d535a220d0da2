/*
 * Gates session loading on the user's payment state. It loads the user and asks the payment use
 * case for an action, using the user id and portal id. It then either fails with a payment error
 * or delegates to GetSessions.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.payment.domain.entity.params.GetPaymentParam
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase
import com.cysalor.connect.modules.sessions.domain.entity.SessionEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentUserDeactivatedError
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Single
import unnamed.flatMapScoped
import javax.inject.Inject

class GetSessionsWithPaymentStateUseCase @Inject constructor(
    private val paymentStateUseCase: PaymentStateUseCase,
    private val getSessions: GetSessions,
    private val userRepository: UserRepository
) : SingleUseCase<Unit, List<SessionEntity>>() {

    override fun build(params: Unit): Single<List<SessionEntity>> {
        return userRepository.getUser().flatMapSingle {
            paymentStateUseCase.build(GetPaymentParam(it.user.userId, it.portalId))

        }.flatMapScoped {
            // BLOCK_USER maps to PaymentRequiredError and DEACTIVATED_USER maps to
            // PaymentUserDeactivatedError. Any other action loads sessions, so a new PaymentAction
            // value allows access unless a case is added here.
            when (it) {
                PaymentAction.BLOCK_USER -> Single.error(PaymentRequiredError)
                PaymentAction.DEACTIVATED_USER -> Single.error(PaymentUserDeactivatedError)
                else -> getSessions.build(Unit)
            }
        }
    }

}
