package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.core.domian.DomainException

/**
 * The sessions endpoint answered 404: the student has no open sessions.
 */
object EmptySessions : DomainException("No open sessions")
