package com.cysalor.connect.modules.log.data.repository

import com.cysalor.connect.modules.log.data.source.LogsRemoteDS
import com.cysalor.connect.modules.log.domain.repository.LogsRepository
import com.cysalor.nagwalogger.CysalorLogger
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

class LogsRepositoryImpl @Inject constructor(
    private val remoteDS: LogsRemoteDS
) : LogsRepository {

    /**
     * One file after another: an upload URL is asked for (with the live session the file was
     * written in), then the file is sent there. The first failure stops the run; the files not
     * sent stay for the next one.
     */
    override fun uploadLogs(userId: String): Completable =
        Flowable.defer { Flowable.fromIterable(CysalorLogger.getLogFilesToUpload()) }
            .concatMapCompletable { logFile ->
                remoteDS.getUploadUrl(userId, logFile.sessionId)
                    .flatMapCompletable { remoteDS.uploadLog(logFile.file, it.url) }
                    .andThen(Completable.fromAction { CysalorLogger.deleteLogFile(logFile) })
            }
}
