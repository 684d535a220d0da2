// Stand-in for the maker's rxdownloadmanger library: the IDownloadManger the app is given. It
// keeps the events of each download (by ID) and hands the downloads to a SerialDownloader.
package com.cysalor.rxdownloadmanger

import android.content.Context
import com.cysalor.rxdownloadmanger.downloaders.SerialDownloader
import com.cysalor.rxdownloadmanger.models.DownloadEvent
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * [context] is taken as the library's manager takes it; the downloads here need only [downloader].
 */
class RxDownloadManager(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val downloader: SerialDownloader
) : IDownloadManger {

    private val downloads = ConcurrentHashMap<String, BehaviorProcessor<DownloadEvent>>()

    override fun download(id: String, url: String, filePath: String): Single<String> =
        Single.fromCallable {
            synchronized(downloads) {
                val current = downloads[id]?.value
                if (current == null || current.status.isTerminated()) {
                    val events = BehaviorProcessor.create<DownloadEvent>()
                    downloads[id] = events
                    downloader.enqueue(id, url, File(filePath)) { events.onNext(it) }
                }
            }
            id
        }

    override fun observe(id: String): Flowable<DownloadEvent> = Flowable.defer {
        val events = downloads[id] ?: return@defer Flowable.just(DownloadEvent(IDownloadManger.Status.NA, "", 0))
        // Progress events may be skipped by a slow observer; the last one (the end) never is.
        events.takeUntil { it.status.isTerminated() }.onBackpressureLatest()
    }

    override fun cancel(id: String): Completable = Completable.fromAction {
        downloader.cancel(id)
    }

    override fun clear(id: String): Completable = Completable.fromAction {
        synchronized(downloads) {
            val last = downloads[id]?.value ?: return@synchronized
            // A download still running is left alone.
            if (!last.status.isTerminated()) return@synchronized
            downloads.remove(id)
            if (last.status != IDownloadManger.Status.FINISHED) File(last.filePath).delete()
        }
    }
}
