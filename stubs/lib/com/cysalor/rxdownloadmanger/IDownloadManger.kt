// Stand-in for the maker's rxdownloadmanger library: the download manager the app's attachment
// use cases call (queue a download under an ID, watch its events, cancel it, forget it).
package com.cysalor.rxdownloadmanger

import com.cysalor.rxdownloadmanger.models.DownloadEvent
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface IDownloadManger {

    enum class Status {
        /** Nothing is known about this download. */
        NA,
        QUEUED,
        DOWNLOADING,
        FINISHED,
        FAILED,
        CANCELED;

        /** True when no further event will come for the download. */
        fun isTerminated(): Boolean = this == NA || this == FINISHED || this == FAILED || this == CANCELED
    }

    /**
     * Queues [url] to be saved at [filePath] under [id] and emits [id]. A download with this [id]
     * that is still queued or running is kept, not started twice.
     */
    fun download(id: String, url: String, filePath: String): Single<String>

    /**
     * The latest event of download [id], then every later one, completing after the one that ends
     * it. An unknown [id] gives one NA event.
     */
    fun observe(id: String): Flowable<DownloadEvent>

    /** Stops download [id] (queued or running); it ends CANCELED and its partial file is deleted. */
    fun cancel(id: String): Completable

    /** Forgets download [id] and deletes its file unless it FINISHED. */
    fun clear(id: String): Completable
}
