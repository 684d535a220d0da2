/*
 * Asks version 6 of the tutoring API for the URL the attachment zip of a user's file can be
 * downloaded from.
 */
package com.cysalor.connect.modules.attachments.data.source

import com.cysalor.connect.core.extension.GET
import com.cysalor.connect.modules.attachments.data.model.AttachmentUrlResponse
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

/**
 * Both collaborators are injected: network, and the NAAuthNetwork bound under the name
 * TutoringAuth, which GET receives as naAuthNetwork.
 */
class AttachmentsRemoteDS @Inject constructor(
    private val network: NANetwork,
    @Named("TutoringAuth") private val tutoringAuthScope: NAAuthNetwork
) {

    /**
     * GET sessions/downloadurl?userId=..&fileId=.. answers the download URL of the attachment zip.
     */
    fun getSessionAttachmentUrl(userID: String, fileID: Long): Single<AttachmentUrlResponse> =
        "https://tutoring.api.sample-host.example/".GET(
            path = "sessions/downloadurl",
            network = network,
            naAuthNetwork = tutoringAuthScope,
            params = mapOf("userId" to userID, "fileId" to fileID.toString()),
            apiVersion = "6",
            responseType = AttachmentUrlResponse::class.java
        )
}
