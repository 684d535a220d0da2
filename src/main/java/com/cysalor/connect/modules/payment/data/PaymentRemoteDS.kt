/*
 * Fetches a user's invoice status from the billing API with a GET on its status path. The user and
 * portal ids go as parameters with API version 1. The body is parsed into PaymentResponse through
 * a Gson type token.
 */
package com.cysalor.connect.modules.payment.data

import com.google.gson.reflect.TypeToken
import com.cysalor.connect.core.extension.GET
import com.cysalor.connect.modules.payment.data.model.PaymentResponse
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

/**
 * Base address shared with PaymentRepositoryImpl, which strips the scheme from it to build the
 * endpoint text logged on HTTP errors.
 */
internal const val PAYMENT_API = "https://billing-api.example/"

class PaymentRemoteDS @Inject constructor(
  private val network: NANetwork,
  @Named("PaymentAuth") private val paymentScope: NAAuthNetwork
) {

  fun getInvoiceStatus(userId: String, portalId: String): Single<PaymentResponse> {
    // The anonymous TypeToken subclass keeps the generic type at runtime so Gson can parse into
    // PaymentResponse.
    val type = object : TypeToken<PaymentResponse>() {} .type

    return PAYMENT_API.GET(
      "status",
      network,
      paymentScope,
      responseType = type,
      params = mapOf("userId" to userId, "portalId" to portalId),
      apiVersion = "1"
    )
  }

}
