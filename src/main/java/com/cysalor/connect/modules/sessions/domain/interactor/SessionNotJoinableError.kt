package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.core.domian.DomainException

/**
 * The join endpoint answered 400: the session can't be joined yet (the educator has not joined).
 */
object SessionNotJoinableError : DomainException("Session is not joinable yet")
