package com.cysalor.connect.core.presentation.view

import android.graphics.Bitmap

/**
 * Loads images for code that has no Context. The listener is called on the main thread with the
 * image at [imagePath] scaled to [width] x [height]; it is not called when the image can't be read.
 */
interface BitmapProvider {

    fun provideBitmapAsync(
        imagePath: String,
        width: Int,
        height: Int,
        listener: (bitmap: Bitmap) -> Unit
    )
}
