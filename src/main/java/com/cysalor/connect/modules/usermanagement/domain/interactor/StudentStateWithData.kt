/*
 * Pairs a verification state with optional user and portal ids.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

data class StudentStateWithData(val idVerificationState: StudentIdVerificationState, val userId: String? = null, val portalId: String? = null)
