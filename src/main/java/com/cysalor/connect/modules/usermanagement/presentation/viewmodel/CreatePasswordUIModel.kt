package com.cysalor.connect.modules.usermanagement.presentation.viewmodel

/** The create-password screen shows the same states as the password step. */
typealias CreatePasswordUIModel = PasswordStepUIModel
