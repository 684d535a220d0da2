package com.cysalor.connect.modules.log.domain.repository

import io.reactivex.Completable

interface LogsRepository {

    /**
     * Uploads the finished log files for [userId]; each one is deleted once it is sent.
     */
    fun uploadLogs(userId: String): Completable
}
