// Stand-in for the maker's networkmanager library: the requests the app's HTTP helpers make
// (JSON in and out with Gson, raw file upload with progress), run through RetrofitNetwork.
package com.cysalor.networkmanager.network

import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.cysalor.networkmanager.domain.excepation.NAException
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.lang.reflect.Type
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.source

class NANetwork(
    private val retrofitNetwork: RetrofitNetwork,
    private val gson: Gson
) {

    /**
     * [method] on [url] + [path] with [params] as query. A non-null [body] is sent as JSON. The
     * answer is read as [responseType] (String: the raw text); a null or Unit responseType emits
     * Unit without reading it. [apiVersion] goes in the [API_VERSION_HEADER] header.
     */
    fun <T : Any> request(
        method: String,
        url: String,
        path: String,
        naAuthNetwork: NAAuthNetwork?,
        params: Map<String, String>?,
        body: Any?,
        gson: Gson?,
        apiVersion: String?,
        headers: Map<String, String>?,
        responseType: Type?
    ): Single<T> = Single.create { emitter ->
        val parser = gson ?: this.gson
        try {
            val requestBody = when {
                body != null -> parser.toJson(body).toRequestBody(JSON)
                method == "GET" -> null
                else -> ByteArray(0).toRequestBody(JSON)
            }
            val request = buildRequest(url, path, params, apiVersion, headers).method(method, requestBody).build()
            val call = retrofitNetwork.newCall(request, naAuthNetwork)
            emitter.setCancellable { call.cancel() }
            val result: T = retrofitNetwork.execute(call).use { read(it, responseType, parser) }
            emitter.onSuccess(result)
        } catch (e: Throwable) {
            emitter.tryOnError(e.toNAException())
        }
    }

    /**
     * PUTs the bytes of [file] to [url] + [path]. Emits the percentage sent as it goes, then one
     * item with isFinished = true and the answer read as [responseType].
     */
    fun <T> upload(
        url: String,
        path: String,
        naAuthNetwork: NAAuthNetwork?,
        file: File,
        params: Map<String, String>?,
        gson: Gson?,
        apiVersion: String?,
        headers: Map<String, String>?,
        responseType: Type
    ): Observable<UploadProgress<T>> = Observable.create { emitter ->
        val parser = gson ?: this.gson
        try {
            val builder = buildRequest(url, path, params, apiVersion, headers)
            val contentType = headers?.entries?.firstOrNull { it.key.equals("Content-Type", true) }
                ?.value?.toMediaTypeOrNull() ?: OCTET_STREAM
            val body = ProgressFileBody(file, contentType) { percent ->
                if (!emitter.isDisposed) emitter.onNext(UploadProgress<T>(percent, false))
            }
            val call = retrofitNetwork.newCall(builder.put(body).build(), naAuthNetwork)
            emitter.setCancellable { call.cancel() }
            val result: T = retrofitNetwork.execute(call).use { read(it, responseType, parser) }
            emitter.onNext(UploadProgress(100, true, result))
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.tryOnError(e.toNAException())
        }
    }

    private fun buildRequest(
        url: String,
        path: String,
        params: Map<String, String>?,
        apiVersion: String?,
        headers: Map<String, String>?
    ): Request.Builder {
        val full = when {
            path.isEmpty() -> url
            url.endsWith("/") && path.startsWith("/") -> url + path.substring(1)
            url.endsWith("/") || path.startsWith("/") -> url + path
            else -> "$url/$path"
        }
        val httpUrl: HttpUrl = full.toHttpUrlOrNull()
            ?: throw NAException(NAException.Kind.UNEXPECTED, message = "Not a valid URL: $full")
        val urlBuilder = httpUrl.newBuilder()
        params?.forEach { (name, value) -> urlBuilder.addQueryParameter(name, value) }
        val builder = Request.Builder().url(urlBuilder.build())
        headers?.forEach { (name, value) -> builder.header(name, value) }
        apiVersion?.let { builder.header(API_VERSION_HEADER, it) }
        return builder
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> read(response: Response, responseType: Type?, parser: Gson): T {
        if (responseType == null || responseType == Unit::class.java) return Unit as T
        val text = response.body?.string().orEmpty()
        if (responseType == String::class.java) return text as T
        val value = try {
            parser.fromJson<T>(text, responseType)
        } catch (e: JsonParseException) {
            throw NAException(NAException.Kind.CONVERSION, response.code, e.message, e, text)
        }
        return value ?: throw NAException(NAException.Kind.CONVERSION, response.code, "Empty answer", errorBody = text)
    }

    private fun Throwable.toNAException(): Throwable =
        if (this is NAException) this else NAException(NAException.Kind.UNEXPECTED, message = message, cause = this)

    /** Streams [file] in chunks and reports each new whole percentage sent. */
    private class ProgressFileBody(
        private val file: File,
        private val type: MediaType,
        private val onProgress: (Int) -> Unit
    ) : RequestBody() {
        override fun contentType(): MediaType = type

        override fun contentLength(): Long = file.length()

        override fun writeTo(sink: BufferedSink) {
            val total = file.length()
            var sent = 0L
            var lastPercent = -1
            file.source().use { source ->
                while (true) {
                    val read = source.read(sink.buffer, CHUNK)
                    if (read == -1L) break
                    sink.flush()
                    sent += read
                    val percent = if (total == 0L) 100 else (sent * 100 / total).toInt()
                    if (percent != lastPercent) {
                        lastPercent = percent
                        onProgress(percent)
                    }
                }
            }
            if (total == 0L) onProgress(100)
        }
    }

    companion object {
        const val API_VERSION_HEADER = "Api-Version"
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val OCTET_STREAM = "application/octet-stream".toMediaType()
        private const val CHUNK = 8192L
    }
}
