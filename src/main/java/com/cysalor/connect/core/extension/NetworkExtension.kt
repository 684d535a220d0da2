package com.cysalor.connect.core.extension

import com.cysalor.networkmanager.domain.excepation.NAException
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import com.cysalor.networkmanager.network.UploadProgress
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.lang.reflect.Type
import timber.log.Timber

/*
 * HTTP helpers of the app. The receiver is the base URL; path is joined to it.
 * One parameter list for all four (named arguments):
 *   path, network, naAuthNetwork (auth scope, null = none), [body,] params (query),
 *   gson (null = the network's own), apiVersion, headers, responseType.
 */

/** GET base+path?params and parses the response body as [responseType]. */
fun <T : Any> String.GET(
    path: String,
    network: NANetwork,
    naAuthNetwork: NAAuthNetwork? = null,
    params: Map<String, String>? = null,
    gson: Gson? = null,
    apiVersion: String? = null,
    headers: Map<String, String>? = null,
    responseType: Type
): Single<T> = network.request(
    method = "GET", url = this, path = path, naAuthNetwork = naAuthNetwork, params = params,
    body = null, gson = gson, apiVersion = apiVersion, headers = headers, responseType = responseType
)

/**
 * POSTs [body] as JSON and parses the response as [responseType]; without a responseType the
 * response body is not read and Unit is emitted.
 */
fun <B, T : Any> String.POST(
    path: String,
    network: NANetwork,
    naAuthNetwork: NAAuthNetwork? = null,
    body: B,
    params: Map<String, String>? = null,
    gson: Gson? = null,
    apiVersion: String? = null,
    headers: Map<String, String>? = null,
    responseType: Type? = null
): Single<T> = network.request(
    method = "POST", url = this, path = path, naAuthNetwork = naAuthNetwork, params = params,
    body = body, gson = gson, apiVersion = apiVersion, headers = headers, responseType = responseType
)

/** POSTs [body] as JSON; completes on any 2xx answer. */
fun <B> String.NO_RESPONSE_POST(
    path: String,
    network: NANetwork,
    naAuthNetwork: NAAuthNetwork? = null,
    body: B,
    params: Map<String, String>? = null,
    gson: Gson? = null,
    apiVersion: String? = null,
    headers: Map<String, String>? = null
): Completable = network.request<Unit>(
    method = "POST", url = this, path = path, naAuthNetwork = naAuthNetwork, params = params,
    body = body, gson = gson, apiVersion = apiVersion, headers = headers, responseType = null
).ignoreElement()

/**
 * PUTs the raw bytes of [file] to base+path. Emits progress (0..100) while sending and a last item
 * with isFinished = true carrying the parsed response.
 */
fun <T> String.UPLOAD(
    path: String,
    network: NANetwork,
    naAuthNetwork: NAAuthNetwork? = null,
    file: File,
    params: Map<String, String>? = null,
    gson: Gson? = null,
    apiVersion: String? = null,
    headers: Map<String, String>? = null,
    responseType: Type
): Observable<UploadProgress<T>> = network.upload(
    url = this, path = path, naAuthNetwork = naAuthNetwork, file = file, params = params,
    gson = gson, apiVersion = apiVersion, headers = headers, responseType = responseType
)

/** Logs a failed HTTP call (status, url, what was sent) and passes the error on unchanged. */
fun <T> Single<T>.logHttpErrors(requestText: String, url: String): Single<T> =
    doOnError { logHttpError(it, requestText, url) }

fun Completable.logHttpErrors(requestText: String, url: String): Completable =
    doOnError { logHttpError(it, requestText, url) }

private fun logHttpError(error: Throwable, requestText: String, url: String) {
    if (error is NAException && error.kind == NAException.Kind.HTTP) {
        Timber.e("HTTP %d from %s, request: %s, answer: %s", error.statusCode, url, requestText, error.errorBody)
    } else {
        Timber.e(error, "Request to %s failed, request: %s", url, requestText)
    }
}
