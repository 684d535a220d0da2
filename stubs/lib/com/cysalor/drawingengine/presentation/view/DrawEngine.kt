// Stand-in for the maker's drawingengine library view: a plain renderer. It keeps, in order,
// every path and image it was given (read-only lists `actions` and `images`, for tests) and draws
// them in onDraw: paths in their colour and width (an EraserType path clears what is under it),
// images at their place; onClear forgets them all. When drawing is not blocked, a finger stroke
// becomes a path too (black, or erasing in eraser mode) and is passed to the listener given to
// initDrawEngine.
package com.cysalor.drawingengine.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.cysalor.drawingengine.data.model.PointDraw
import com.cysalor.drawingengine.data.model.enums.EraserType
import com.cysalor.drawingengine.presentation.uimodel.PathPlayAction

class DrawEngine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** An image drawn with its top-left corner at (x, y). */
    data class DrawnImage(val bitmap: Bitmap, val x: Float, val y: Float)

    private val items = ArrayList<Any>()
    private val drawnActions = ArrayList<PathPlayAction>()
    private val drawnImages = ArrayList<DrawnImage>()

    /** Every path drawn since the last clear, in order. */
    val actions: List<PathPlayAction> get() = drawnActions.toList()

    /** Every image drawn since the last clear, in order. */
    val images: List<DrawnImage> get() = drawnImages.toList()

    /** Whether finger strokes are ignored. */
    var isDrawingBlocked: Boolean = false
        private set

    private var onStrokeFinished: ((PathPlayAction) -> Unit)? = null
    private var eraserMode = false
    private var localStroke: PathPlayAction? = null
    private var nextLocalId = -1

    private val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val eraseMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val imagePaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /**
     * Starts an empty board. onStrokeFinished hears each finger stroke when drawing is not
     * blocked; eraserMode makes those strokes erase.
     */
    fun initDrawEngine(onStrokeFinished: ((PathPlayAction) -> Unit)?, eraserMode: Boolean) {
        this.onStrokeFinished = onStrokeFinished
        this.eraserMode = eraserMode
        onClear()
    }

    fun setBlockDrawing(block: Boolean) {
        isDrawingBlocked = block
        if (block) localStroke = null
    }

    fun onClear() {
        items.clear()
        drawnActions.clear()
        drawnImages.clear()
        localStroke = null
        invalidate()
    }

    fun onDrawImage(bitmap: Bitmap, x: Float, y: Float) {
        val image = DrawnImage(bitmap, x, y)
        items.add(image)
        drawnImages.add(image)
        invalidate()
    }

    fun onDrawAction(action: PathPlayAction) {
        items.add(action)
        drawnActions.add(action)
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

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isDrawingBlocked) return false
        val point = PointDraw(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val stroke = PathPlayAction(
                    nextLocalId--,
                    Color.BLACK,
                    LOCAL_STROKE_WIDTH_DP * resources.displayMetrics.density,
                    mutableListOf(point),
                    if (eraserMode) EraserType.ALL else null
                )
                localStroke = stroke
                onDrawAction(stroke)
            }
            MotionEvent.ACTION_MOVE -> localStroke?.let {
                it.points.add(point)
                invalidate()
            }
            MotionEvent.ACTION_UP -> localStroke?.let {
                it.points.add(point)
                localStroke = null
                invalidate()
                onStrokeFinished?.invoke(it)
            }
            MotionEvent.ACTION_CANCEL -> localStroke = null
            else -> return false
        }
        return true
    }

    private companion object {
        const val LOCAL_STROKE_WIDTH_DP = 3f
    }
}
