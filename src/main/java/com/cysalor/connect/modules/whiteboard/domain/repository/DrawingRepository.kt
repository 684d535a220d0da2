/*
 * Contract for a session's drawing data. It joins and leaves the drawing channel and streams
 * DrawEntity values either by session id and lastId or by DrawingSize. It fetches DrawingParam and
 * the last clear id as Singles, and asks for missed points with a Boolean reply.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

import com.cysalor.connect.modules.whiteboard.domain.entity.DrawEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingParam
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingSize
import com.cysalor.connect.modules.whiteboard.domain.entity.params.PointsRequestParam

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface DrawingRepository {

    fun observeOnDrawing(sessionID: String, lastId: Int): Flowable<DrawEntity>

    fun getDrawingAction(drawingSize: DrawingSize): Flowable<DrawEntity>

    fun requestMissedPoints(pointsRequestParam: PointsRequestParam): Single<Boolean>

    fun getDrawingParams(sessionID: String): Single<DrawingParam>

    fun getLastClearId(sessionID: String): Single<Int>

    fun joinDrawingChannel(sessionID: String): Completable

    fun leaveDrawingChannel(): Completable

}
