/*
 * Fills a LoggingRequestData with the signed-in user's language, country and id, plus app and
 * device details, then POSTs it to the logging endpoint at API version 2 under the LoggingAuth
 * network. The POST is built inside the user lookup's flatMapSingle, so nothing is sent until the
 * user source emits. The request object passed in is changed in place.
 */
package com.cysalor.connect.modules.screen_logging.data.source

import android.os.Build
import com.google.gson.Gson
import com.cysalor.connect.BuildConfig
import com.cysalor.connect.core.extension.POST
import com.cysalor.connect.modules.screen_logging.data.model.LoggingRequestData
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

class LoggingDS @Inject constructor(
    private val userDs: UserLocalDS?,
    private val network: NANetwork,
    private val gson: Gson,
    @Named("LoggingAuth") private val loggingAuthScope: NAAuthNetwork
) {
    /**
     * The returned Single completes with the POST's result for the user emitted by getUserData.
     */
    fun logData(
        loggingRequestData: LoggingRequestData
    ): Single<Unit> {
        return userDs!!.getUserData().flatMapSingle { connectUser ->
            try {
                loggingRequestData.language = connectUser.user.portalInfo?.languageCode
                loggingRequestData.country = connectUser.user.portalInfo?.countryCode
                loggingRequestData.userId = connectUser.user.userId
                loggingRequestData.appVersion = BuildConfig.VERSION_NAME
                loggingRequestData.clientType = "Android"
                loggingRequestData.os = "Android"
                // osVersion carries the SDK level as text, e.g. 34 becomes "34", while
                // browserVersion below carries the release string.
                loggingRequestData.osVersion = Build.VERSION.SDK_INT.toString()
                loggingRequestData.deviceModel = Build.MODEL
                loggingRequestData.deviceBrand = Build.BRAND
                // sessionId reads fields assigned just above, so those assignments must stay
                // before it; e.g. model X1 and version 3.1.0 give "X1/3.1.0".
                loggingRequestData.sessionId = "${loggingRequestData.deviceModel}/${loggingRequestData.appVersion}"
                loggingRequestData.browser = webBrowser
                loggingRequestData.browserVersion = webBrowserVersion
                loggingRequestData.device = Build.DEVICE
                loggingRequestData.userAgent = userAgent

            } catch (e: Exception) {
                // Best effort: the log is sent even if some fields could not be filled.
            }

            "https://log.edu-platform.example/logging".POST<LoggingRequestData, Unit>(
                path = "",
                gson = gson,
                body = loggingRequestData,
                network = network,
                apiVersion = "2",
                naAuthNetwork = loggingAuthScope
            )
        }
    }

    /**
     * Each lazy value is computed on first use and reused for later logData calls.
     */
    private val webBrowser by lazy { "WebView" }
    private val webBrowserVersion by lazy { Build.VERSION.RELEASE }
    /**
     * The http.agent property can be unset, so orEmpty sends an empty string instead of null.
     */
    private val userAgent by lazy { System.getProperty("http.agent").orEmpty() }
}
