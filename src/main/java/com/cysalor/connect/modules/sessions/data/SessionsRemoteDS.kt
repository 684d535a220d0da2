/*
 * Makes the two tutoring-service calls, listing open sessions and joining one, both at API version
 * 6 under the TutoringAuth network. getSessions sends its arguments as query parameters and parses
 * the reply through a TypeToken. joinSession posts a JSON body serialized with the injected Gson.
 */
package com.cysalor.connect.modules.sessions.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysalor.connect.core.extension.GET
import com.cysalor.connect.core.extension.POST
import com.cysalor.connect.modules.sessions.data.model.JoinResponse
import com.cysalor.connect.modules.sessions.data.model.SessionsResponse
import com.cysalor.connect.modules.sessions.di.SessionsScope
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

@SessionsScope
class SessionsRemoteDS @Inject constructor(
    private val network: NANetwork,
    private val gson: Gson,
    @Named("TutoringAuth") private val tutoringAuthScope: NAAuthNetwork
){
    /**
     * All four parameters go out as strings; pageSize and pageNumber are turned into text, e.g.
     * 1000 and 1 become "1000" and "1".
     */
    fun getSessions(userID:String,pageSize:Int,pageNumber:Int,language:String):Single<SessionsResponse>{
        return "https://tutoring.api.edu-platform.example/".GET<SessionsResponse>(
            "sessions/open",
            network,tutoringAuthScope,
            responseType = object : TypeToken<SessionsResponse>() {}.type,
            params = mapOf("userId" to userID,
                "pageSize" to pageSize.toString(),
                "pageNumber" to pageNumber.toString(),
                "language" to language),
            apiVersion = "6"
        )
    }
    /**
     * Both ids must be decimal integers, because toLong throws NumberFormatException while the
     * body is built, before any request is made.
     */
    fun joinSession(userID:String,sessionID:String):Single<JoinResponse>{
        return "https://tutoring.api.edu-platform.example/".POST<SessionActionBody, JoinResponse>(
            "sessions/join",
            network = network,
            naAuthNetwork = tutoringAuthScope,
            body = SessionActionBody(userID.toLong(), sessionID.toLong()),
            gson = gson,
            responseType = JoinResponse::class.java,
            apiVersion = "6",
        )
    }

    /**
     * JSON body of the join call; the repository serializes this same class when logging errors,
     * so the logged field names match the request.
     */
    data class SessionActionBody(val userId:Long,val sessionId:Long)
    data class SessionStudentActionBody(val studentId:Long,val sessionId:Long)
}
