/*
 * Feeds remote drawing strokes to the whiteboard through one BehaviorSubject. Strokes come from
 * two paths in FireBaseDrawingDS: a one-shot fetch of missed points and a live observation.
 * DrawingDS converts each JSON item using the local and educator drawing sizes, and the result is
 * pushed to the subject. Call order matters. getDrawingAction sets the local size, and
 * requestMissedPoints sets the educator size. requestMissedPoints needs a session ID from
 * joinDrawingChannel or getDrawingParams. observeOnDrawing relies on both sizes being set.
 */
package com.cysalor.connect.modules.whiteboard.data.repository

import com.cysalor.connect.modules.whiteboard.data.source.DrawingDS
import com.cysalor.connect.modules.whiteboard.data.source.FireBaseDrawingDS
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.DrawEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingParam
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingSize
import com.cysalor.connect.modules.whiteboard.domain.entity.params.PointsRequestParam
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import timber.log.Timber

@WhiteboardScope
class DrawingRepositoryImpl @Inject constructor(private val drawActionDS: DrawingDS,
                                                private val fireBaseDrawingDS: FireBaseDrawingDS
) : DrawingRepository {
    private var drawingSize: DrawingSize? = null
    private var educatorDrawingSize: DrawingSize? = null
    /**
     * A BehaviorSubject replays its latest DrawEntity, so a late subscriber gets the last stroke
     * and then every later one.
     */
    private val drawEntitySubject = BehaviorSubject.create<DrawEntity>()
    private var sessionID: String? = null

    override fun joinDrawingChannel(sessionID: String): Completable {

        this.sessionID = sessionID


        // Only records the session ID. Nothing is opened, and the Completable finishes at once.
        return Completable.complete()
    }


    override fun leaveDrawingChannel(): Completable {
        // Only the data source listener is released; the session ID and sizes stay set.
        return fireBaseDrawingDS.unRegister().ignoreElement()
    }

    override fun getDrawingAction(drawingSize: DrawingSize): Flowable<DrawEntity> {
        this.drawingSize = drawingSize
        // BUFFER keeps every stroke when the subscriber is slow, so none are dropped.
        return drawEntitySubject.toFlowable(BackpressureStrategy.BUFFER)
    }

    override fun getDrawingParams(sessionID: String): Single<DrawingParam> {
        this.sessionID = sessionID
        return fireBaseDrawingDS.getDrawingParams(sessionID)
    }

    override fun requestMissedPoints(pointsRequestParam: PointsRequestParam): Single<Boolean> {
        educatorDrawingSize = pointsRequestParam.educatorDrawingSize
        // sessionID!! throws if neither joinDrawingChannel nor getDrawingParams has run. lastID is
        // passed straight to the data source.
        return fireBaseDrawingDS.getMissedDrawing(sessionID!!, pointsRequestParam.lastID)
            .doOnError { Timber.e("alex: requestMissedPoints $it") }
            .map {
                // Items are pushed to the subject in order. A null size throws here and turns the
                // Single into an error, so it only ever emits true.
                it.forEach { actionJson ->
                    val drawActions =
                        drawActionDS.getDrawActions(
                            actionJson,
                            drawingSize!!,
                            educatorDrawingSize!!
                        )
                    drawEntitySubject.onNext(drawActions)

                }
                true
            }

    }

    override fun getLastClearId(sessionID: String): Single<Int> {
        return fireBaseDrawingDS.getLastClearId(sessionID)
    }

    override fun observeOnDrawing(sessionID: String, lastId: Int): Flowable<DrawEntity> {
        return fireBaseDrawingDS.observeOnDrawing(sessionID, lastId)
            .doOnError { Timber.e("alex: observeOnDrawing $it") }

            .map {
                // Each stroke goes both to the subject and downstream, so getDrawingAction
                // subscribers and this caller both receive it. A null size throws and ends this
                // Flowable.
                val drawActions =
                    drawActionDS.getDrawActions(
                        it, drawingSize!!, educatorDrawingSize!!
                    )
                drawEntitySubject.onNext(drawActions)
                return@map drawActions

            }
    }
}
