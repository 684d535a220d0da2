/*
 * Sends the request that removes a user from a tutoring session. It posts to "sessions/leave" on
 * the tutoring API through the network named "TutoringAuth", with both IDs converted to numbers.
 */
package com.cysalor.connect.modules.whiteboard.data.source

import com.google.gson.Gson
import com.cysalor.connect.core.extension.NO_RESPONSE_POST
import com.cysalor.connect.modules.sessions.data.SessionsRemoteDS
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Named

@WhiteboardScope
class LeaveSessionDS @Inject constructor(
    private val network: NANetwork,
    private val gson: Gson,
    @Named("TutoringAuth") private val tutoringAuthScope: NAAuthNetwork,
) {

    /**
     * Both IDs are parsed when this method is called, so non-numeric text such as "12a" throws
     * NumberFormatException before any Completable is returned.
     */
    fun leaveSession(userID: String, sessionID: String): Completable {
        return "https://tutoring.api.example/".NO_RESPONSE_POST(
            "sessions/leave",
            network,
            tutoringAuthScope,
            SessionsRemoteDS.SessionStudentActionBody(userID.toLong(), sessionID.toLong()),
            null,
            gson,
            "6"
        )
    }
}
