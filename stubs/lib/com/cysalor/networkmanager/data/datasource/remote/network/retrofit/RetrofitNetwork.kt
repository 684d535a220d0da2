// Stand-in for the maker's networkmanager library: the HTTP client under NANetwork (OkHttp).
// When the system property connect.server.url is set (e.g. http://127.0.0.1:PORT), every request
// goes to that scheme/host/port with its path and query kept; unset, hosts stay as named.
package com.cysalor.networkmanager.data.datasource.remote.network.retrofit

import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.domain.excepation.NAException
import com.cysalor.networkmanager.network.NAAuthNetwork
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class RetrofitNetwork(private val tokenPreference: TokenSharedPreference) {

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    /** A call for [request], rerouted when connect.server.url is set, carrying the scope's token. */
    fun newCall(request: Request, naAuthNetwork: NAAuthNetwork?): Call {
        val builder = request.newBuilder().url(reroute(request.url))
        if (naAuthNetwork != null) {
            builder.header(NAAuthNetwork.SERVICE_HEADER, naAuthNetwork.serviceName)
            tokenPreference.getToken()?.let { builder.header(naAuthNetwork.tokenHeader, "Bearer $it") }
        }
        return client.newCall(builder.build())
    }

    /**
     * Runs [call]. A token the server hands out (header [TOKEN_HEADER]) is stored; a 401 drops the
     * stored one. Non-2xx answers throw NAException HTTP, no answer throws NAException NETWORK.
     */
    fun execute(call: Call): Response {
        val response = try {
            call.execute()
        } catch (e: IOException) {
            throw NAException(NAException.Kind.NETWORK, message = e.message, cause = e)
        }
        response.header(TOKEN_HEADER)?.takeIf { it.isNotBlank() }?.let { tokenPreference.saveToken(it) }
        if (!response.isSuccessful) {
            val body = try {
                response.body?.string()
            } catch (e: IOException) {
                null
            } finally {
                response.close()
            }
            if (response.code == 401) tokenPreference.clearToken()
            throw NAException(
                NAException.Kind.HTTP,
                response.code,
                "HTTP ${response.code} for ${call.request().url}",
                errorBody = body
            )
        }
        return response
    }

    companion object {
        const val SERVER_URL_PROPERTY = "connect.server.url"
        const val TOKEN_HEADER = "X-Auth-Token"

        /** [url] sent to the server that connect.server.url names, or unchanged when it is not set. */
        fun reroute(url: HttpUrl): HttpUrl {
            val server = System.getProperty(SERVER_URL_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }
                ?.toHttpUrlOrNull() ?: return url
            return url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        }
    }
}
