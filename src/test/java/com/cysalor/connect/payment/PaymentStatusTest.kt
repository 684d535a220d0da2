package com.cysalor.connect.payment

import com.cysalor.connect.modules.payment.data.model.PaymentResponse
import com.cysalor.connect.modules.payment.data.toEntity
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction
import org.junit.Assert.assertEquals
import org.junit.Test

/** The billing service's statuses: which let the student pass (the server here only says clear or unpaid). */
class PaymentStatusTest {

    @Test
    fun billingStatusesMapToPassDeactivatedOrBlock() {
        val statuses = listOf("clear", "pending", "deactivated", "unpaid", null)
        assertEquals(
            listOf(PaymentAction.PASS_USER, PaymentAction.PASS_USER, PaymentAction.DEACTIVATED_USER, PaymentAction.BLOCK_USER, PaymentAction.BLOCK_USER),
            statuses.map { PaymentResponse(it).toEntity().action }
        )
    }
}
