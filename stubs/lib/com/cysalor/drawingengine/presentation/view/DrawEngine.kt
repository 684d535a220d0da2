// Stand-in for the maker's drawingengine library view: a plain renderer. It keeps, in order,
// every path and image it was given (read-only lists `actions` and `images`, for tests) and draws
// them in onDraw: paths in their colour and width (an EraserType path clears what is under it),
// images at their place; onClear forgets them all. The student's board only shows what it is
// given: finger drawing, which the app always blocks, is not part of this stand-in.
package com.cysalor.drawingengine.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.cysalor.drawingengine.presentation.uimodel.PathPlayAction

class DrawEngine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** An image drawn with its top-left corner at (x, y). */
    data class DrawnImage(val bitmap: Bitmap, val x: Float, val y: Float)

    private val items = ArrayList<Any>()

    /** Every path drawn since the last clear, in order. */
    val actions: List<PathPlayAction> get() = items.filterIsInstance<PathPlayAction>()

    /** Every image drawn since the last clear, in order. */
    val images: List<DrawnImage> get() = items.filterIsInstance<DrawnImage>()

    private val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val eraseMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val imagePaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** Starts an empty board; the stroke listener and eraser mode serve finger drawing only. */
    fun initDrawEngine(onStrokeFinished: ((PathPlayAction) -> Unit)?, eraserMode: Boolean) {
        onClear()
    }

    /** Finger drawing is not part of this stand-in, so there is nothing to block. */
    fun setBlockDrawing(block: Boolean) = Unit

    fun onClear() {
        items.clear()
        invalidate()
    }

    fun onDrawImage(bitmap: Bitmap, x: Float, y: Float) {
        items.add(DrawnImage(bitmap, x, y))
        invalidate()
    }

    fun onDrawAction(action: PathPlayAction) {
        items.add(action)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A layer of its own, so an erasing path clears only the board, not what is behind it.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        items.forEach { item ->
            when (item) {
                is PathPlayAction -> drawPath(canvas, item)
                is DrawnImage -> canvas.drawBitmap(item.bitmap, item.x, item.y, imagePaint)
            }
        }
        canvas.restoreToCount(layer)
    }

    private fun drawPath(canvas: Canvas, action: PathPlayAction) {
        val points = action.points
        if (points.isEmpty()) return
        val path = Path().apply {
            moveTo(points[0].x, points[0].y)
            if (points.size == 1) {
                // A single point still shows as a dot of the stroke's width.
                lineTo(points[0].x + 0.1f, points[0].y)
            } else {
                for (i in 1 until points.size) lineTo(points[i].x, points[i].y)
            }
        }
        pathPaint.strokeWidth = action.strokeWidth
        pathPaint.color = action.color
        pathPaint.xfermode = if (action.typeOfDrawing != null) eraseMode else null
        canvas.drawPath(path, pathPaint)
    }
}
