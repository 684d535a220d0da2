// Stand-in for the maker's cloudmessaging library: registers and unregisters a push token with
// the notifications server (POST token/register, POST token/unregister; JSON bodies below).
package com.cysalor.cloudmessaging.data.source

import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import com.google.gson.Gson
import io.reactivex.Completable
import javax.inject.Inject

class CMTokenRegistration @Inject constructor(
    private val network: NANetwork,
    private val notificationsScope: NAAuthNetwork,
    private val gson: Gson
) {

    data class RegisterBody(
        val userId: Long,
        val appName: String,
        val token: String,
        val platform: String,
        val extraData: Map<String, String>?
    )

    data class UnregisterBody(val userId: Long, val appName: String, val token: String)

    fun register(token: String, param: TokenRegistrationParam): Completable =
        post(REGISTER_PATH, RegisterBody(param.userId, param.appName, token, PLATFORM, param.extraData))

    fun unregister(token: String, param: TokenRegistrationParam): Completable =
        post(UNREGISTER_PATH, UnregisterBody(param.userId, param.appName, token))

    private fun post(path: String, body: Any): Completable =
        network.request<Unit>(
            method = "POST",
            url = BASE_URL,
            path = path,
            naAuthNetwork = notificationsScope,
            params = null,
            body = body,
            gson = gson,
            apiVersion = null,
            headers = null,
            responseType = null
        ).ignoreElement()

    companion object {
        const val BASE_URL = "https://notifications.api.example/"
        const val REGISTER_PATH = "token/register"
        const val UNREGISTER_PATH = "token/unregister"
        private const val PLATFORM = "android"
    }
}
