// Stand-in for the maker's rxdownloadmanger library: downloads files one after another over HTTP
// with OkHttp, reporting progress. When the system property connect.server.url is set (e.g.
// http://127.0.0.1:PORT), every download goes to that scheme/host/port with its path and query
// kept, like the app's other requests.
package com.cysalor.rxdownloadmanger.downloaders

import android.content.Context
import com.cysalor.rxdownloadmanger.IDownloadManger.Status
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.cysalor.rxdownloadmanger.models.DownloadEvent
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Partial files are written in the app's cache folder and moved to their destination when
 * complete, so a destination file only ever holds a whole download.
 */
class SerialDownloader(context: Context) {

    private val tempDir = File(context.cacheDir, "rxdownloadmanger")

    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "SerialDownloader").apply { isDaemon = true }
    }

    private val tasks = ConcurrentHashMap<String, Task>()

    private inner class Task(
        val id: String,
        val url: String,
        val destination: File,
        val listener: (DownloadEvent) -> Unit
    ) {
        @Volatile var canceled = false
        @Volatile var call: Call? = null
        var future: Future<*>? = null
        val tempFile = File(tempDir, "$id.part")

        fun emit(status: Status, progress: Int) =
            listener(DownloadEvent(status, destination.absolutePath, progress))
    }

    /**
     * Queues the download of [url] to [destination]; [listener] receives QUEUED, then DOWNLOADING
     * with each new percentage, then FINISHED, FAILED or CANCELED, on the download thread.
     */
    fun enqueue(id: String, url: String, destination: File, listener: (DownloadEvent) -> Unit) {
        val task = Task(id, url, destination, listener)
        tasks[id] = task
        task.emit(Status.QUEUED, 0)
        task.future = executor.submit(Runnable { download(task) })
    }

    /**
     * Stops download [id]: a queued one never starts, a running one is interrupted. Returns false
     * when no such download is queued or running.
     */
    fun cancel(id: String): Boolean {
        val task = tasks.remove(id) ?: return false
        task.canceled = true
        task.call?.cancel()
        // A task that had not started yet reports its end here.
        if (task.future?.cancel(false) == true) {
            task.tempFile.delete()
            task.emit(Status.CANCELED, 0)
        }
        return true
    }

    private fun download(task: Task) {
        if (task.canceled) {
            task.emit(Status.CANCELED, 0)
            return
        }
        var progress = 0
        try {
            tempDir.mkdirs()
            task.emit(Status.DOWNLOADING, 0)
            val call = client.newCall(Request.Builder().url(reroute(task.url)).build())
            task.call = call
            if (task.canceled) call.cancel()
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${task.url}")
                val body = response.body ?: throw IOException("No body for ${task.url}")
                val total = body.contentLength()
                var received = 0L
                body.byteStream().use { input ->
                    task.tempFile.outputStream().use { output ->
                        val buffer = ByteArray(BUFFER_SIZE)
                        while (true) {
                            if (task.canceled) throw IOException("Canceled")
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            received += read
                            val percent = if (total > 0) (received * 100 / total).toInt() else 0
                            // The last percent is reported with FINISHED, once the file is in place.
                            if (percent != progress && percent < 100) {
                                progress = percent
                                task.emit(Status.DOWNLOADING, percent)
                            }
                        }
                    }
                }
            }
            task.destination.parentFile?.mkdirs()
            task.destination.delete()
            if (!task.tempFile.renameTo(task.destination)) {
                task.tempFile.copyTo(task.destination, overwrite = true)
                task.tempFile.delete()
            }
            tasks.remove(task.id, task)
            task.emit(Status.FINISHED, 100)
        } catch (e: Exception) {
            task.tempFile.delete()
            tasks.remove(task.id, task)
            task.emit(if (task.canceled) Status.CANCELED else Status.FAILED, progress)
        }
    }

    private fun reroute(url: String): HttpUrl =
        RetrofitNetwork.reroute(url.toHttpUrlOrNull() ?: throw IOException("Not a valid URL: $url"))

    companion object {
        private const val BUFFER_SIZE = 8192
    }
}
