/*
 * Fetches a log-upload target from the tutoring API and sends a log file to a given URL.
 * getUploadUrl builds a query from the user and optional session and returns the parsed response
 * as a Single. uploadLog turns the upload's event stream into a Completable.
 */
package com.cysalor.connect.modules.log.data.source

import com.cysalor.connect.core.extension.GET
import com.cysalor.connect.core.extension.UPLOAD
import com.cysalor.connect.core.extension.genericType
import com.cysalor.connect.modules.log.data.model.LogToFileResponse
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

class LogsRemoteDS @Inject constructor(
    private val network: NANetwork,
    @Named("TutoringAuth") private val tutoringAuthScope: NAAuthNetwork
) {

    companion object {
        private const val ENPOINT_LOG_TO_FILE_URL = "log_to_file"
    }

    fun getUploadUrl(userId: String, sessionId: String?): Single<LogToFileResponse> {
        val type = genericType<LogToFileResponse>()
        // A null or empty sessionId is left out of the query, so userId "u1" with sessionId ""
        // sends only userId.
        val query = if (sessionId.isNullOrEmpty()) {
            mapOf("userId" to userId)
        } else {
            mapOf("userId" to userId, "sessionId" to sessionId)
        }
        return "https://tutoring.api.example/".GET(
            path = ENPOINT_LOG_TO_FILE_URL,
            network = network,
            naAuthNetwork = tutoringAuthScope,
            responseType = type,
            params = query,
            apiVersion = "6"
        )
    }

    /**
     * The url is used whole with an empty path. Progress events are logged and unfinished ones are
     * dropped. The Completable completes when the upload stream completes, and any error is logged
     * and still passed on.
     */
    fun uploadLog(logFile: File, url: String): Completable {
        return url.UPLOAD<String>(
            path = "",
            network = network,
            file = logFile,
            responseType = String::class.java,
            headers = mutableMapOf<String, String>().apply {
                put("Content-Type", "binary/octet-stream")
            }
        ).doOnNext {
            Timber.d("uploadLog: ${it.progress}")
        }.filter {
            it.isFinished
        }.flatMapCompletable {
            Completable.complete()
        }.doOnError { error ->
            Timber.e(error, "uploadLog: ")
        }
    }

}
