package com.cysalor.connect.core.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Decodes the image file at [path] off the main thread, scaled to [width] x [height] pixels (its
 * own size where one of them is not positive), and hands it to [listener] on the main thread.
 * A file that can't be decoded is logged and never reaches the listener.
 */
@Suppress("UNUSED_PARAMETER")
fun loadBitmap(
    context: Context,
    path: String,
    width: Int,
    height: Int,
    listener: (Bitmap) -> Unit
) {
    Single.fromCallable { decodeScaled(path, width, height) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ listener(it) }, { Timber.e(it, "loadBitmap: can't decode %s", path) })
}

private fun decodeScaled(path: String, width: Int, height: Int): Bitmap {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, bounds)
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
        throw IllegalArgumentException("not an image: $path")

    // Halve while the decoded image stays at least as large as asked, to save memory.
    var sampleSize = 1
    if (width > 0 && height > 0) {
        while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height)
            sampleSize *= 2
    }
    val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        ?: throw IllegalArgumentException("can't decode $path")

    if (width <= 0 || height <= 0 || (decoded.width == width && decoded.height == height))
        return decoded
    val scaled = Bitmap.createScaledBitmap(decoded, width, height, true)
    if (scaled != decoded) decoded.recycle()
    return scaled
}
