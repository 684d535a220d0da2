/*
 * Sealed states for joining a session, each carrying the session ID; PreparingAttachment also
 * carries the AttachmentState of the attachment being prepared.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.modules.attachments.domain.interactor.AttachmentState

sealed class JoinSessionState(val sessionID: String) {
    class Joining(sessionID: String) : JoinSessionState(sessionID)
    class Joined(sessionID: String) : JoinSessionState(sessionID)
    class PreparingAttachment(sessionID: String, val state: AttachmentState) :
        JoinSessionState(sessionID)
}
