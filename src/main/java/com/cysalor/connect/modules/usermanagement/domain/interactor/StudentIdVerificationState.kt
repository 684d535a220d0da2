/*
 * Outcomes of checking a student id, including payment-blocked and payment-deactivated users.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

enum class StudentIdVerificationState {
    Student,
    NewStudent,
    NotAllowedUser,
    UserNotFound,
    PaymentBlockedUser,
    PaymentDeactivatedUser,
}
