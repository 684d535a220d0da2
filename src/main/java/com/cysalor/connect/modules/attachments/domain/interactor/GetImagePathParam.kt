package com.cysalor.connect.modules.attachments.domain.interactor

/**
 * params to be passed to GetImagePathByImageName use case
 */
data class GetImagePathParam(val sessionID: String, val imageName: String)
