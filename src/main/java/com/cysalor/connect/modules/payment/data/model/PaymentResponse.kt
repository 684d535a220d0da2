package com.cysalor.connect.modules.payment.data.model

/**
 * Body of the billing service's "status" call, e.g. {"status": "clear"}.
 */
data class PaymentResponse(val status: String?)
