// Stand-in for the maker's rxdownloadmanger library: one state of a download.
package com.cysalor.rxdownloadmanger.models

import com.cysalor.rxdownloadmanger.IDownloadManger

/**
 * [filePath] is where the file is (being) saved; [progressPercentage] is 0..100 of the bytes
 * received (0 while the size is unknown).
 */
data class DownloadEvent(
    val status: IDownloadManger.Status,
    val filePath: String,
    val progressPercentage: Int
)
