package com.cysalor.connect.whiteboard

import com.cysalor.connect.R
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.BOARD_HEIGHT
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.BOARD_WIDTH
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.SESSION_ID
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.educatorDraws
import com.cysalor.connect.whiteboard.WhiteboardTestSupport.waitUntil
import com.cysalor.drawingengine.presentation.view.DrawEngine
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WhiteboardDrawingTest {

    @After
    fun close() = WhiteboardTestSupport.close()

    private fun stroke(id: Int, x: Double, y: Double) =
        mapOf("id" to id, "a" to 1, "c" to "#D32F2F", "s" to 10, "t" to 1, "p" to listOf(mapOf("x" to 0.0, "y" to 0.0), mapOf("x" to x, "y" to y)))

    /** The board is the educator's 1000x800 fitted to the local view: the factor local/educator. */
    private fun DrawEngine.factor() = width.toFloat() / BOARD_WIDTH

    /** The whiteboard's DrawEngine once resized to the educator's board. */
    private fun board(opened: WhiteboardTestSupport.Opened) =
        opened.activity.findViewById<DrawEngine>(R.id.whiteboardDrawingEngine)!!.also { engine ->
            waitUntil("the board sized to the educator's") { engine.width > 0 && engine.height == (BOARD_HEIGHT * engine.factor()).toInt() }
            // Missed actions fetched and the live listener registered before the educator draws on.
            WhiteboardTestSupport.settle()
        }

    /** Job 9: the educator's live stroke, attachment image and clear-all reach the board scaled. */
    @Test
    fun educatorStrokeImageAndClearReachTheBoardScaled() {
        val engine = board(WhiteboardTestSupport.openWhiteboard())

        educatorDraws(stroke(1, 500.0, 400.0))
        waitUntil("the stroke") { engine.actions.isNotEmpty() }
        val f = engine.factor()
        val drawn = engine.actions.single()
        assertEquals(0xFFD32F2F.toInt(), drawn.color)
        assertEquals(10 * f, drawn.strokeWidth, 0.05f)
        assertEquals(500 * f, drawn.points[1].x, 1f)
        assertEquals(400 * f, drawn.points[1].y, 1f)

        // board_1.png comes from the session's attachment the app downloaded when joining.
        educatorDraws(mapOf("id" to 2, "a" to 3, "i" to mapOf("n" to "board_1.png", "w" to 200, "h" to 150, "x" to 100.0, "y" to 80.0)))
        waitUntil("the image") { engine.images.isNotEmpty() }
        val image = engine.images.single()
        assertEquals((200 * f).toInt(), image.bitmap.width)
        assertEquals((150 * f).toInt(), image.bitmap.height)
        assertEquals(100 * f, image.x, 1f)
        assertEquals(80 * f, image.y, 1f)

        educatorDraws(mapOf("id" to 3, "a" to 2))
        waitUntil("the clear-all") { engine.actions.isEmpty() && engine.images.isEmpty() }

        // An action of a type the app doesn't know doesn't stop the ones after it.
        educatorDraws(mapOf("id" to 4, "a" to 9))
        educatorDraws(stroke(5, 100.0, 100.0))
        waitUntil("the stroke after it") { engine.actions.map { it.id } == listOf(5) }
    }

    /** Actions written before the student joined: only those after lastClearId, in id order, scaled (RequestMissingPointUseCase). */
    @Test
    fun actionsBeforeJoiningAfterTheLastClearAreDrawnInIdOrderScaled() {
        val opened = WhiteboardTestSupport.openWhiteboard {
            FirebaseFirestore.getInstance().collection(SESSION_ID).document("Drawing")
                .set(mapOf("width" to BOARD_WIDTH, "height" to BOARD_HEIGHT, "lastClearId" to 2))
            educatorDraws(stroke(1, 100.0, 100.0))
            educatorDraws(stroke(4, 400.0, 400.0))
            educatorDraws(stroke(3, 300.0, 300.0))
        }
        val engine = board(opened)
        waitUntil("the missed strokes") { engine.actions.size == 2 }
        assertEquals(listOf(3, 4), engine.actions.map { it.id })
        assertEquals(300 * engine.factor(), engine.actions[0].points[1].x, 1f)
    }
}
