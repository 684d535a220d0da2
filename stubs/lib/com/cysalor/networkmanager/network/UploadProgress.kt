// Stand-in for the maker's networkmanager library: one step of an upload.
package com.cysalor.networkmanager.network

/** [progress] in percent of the bytes sent; the last item has [isFinished] and the [response]. */
data class UploadProgress<T>(
    val progress: Int,
    val isFinished: Boolean,
    val response: T? = null
)
