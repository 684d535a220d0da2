/*
 * Turns a stream of whiteboard drawing actions into single-shot UI events and ends the session
 * when setup or live updates fail. getDrawActions is the entry point: it stores the session name
 * and size, subscribes to the action stream (image actions are first resolved to bitmaps), then
 * fetches the drawing parameters. A successful parameter result publishes the scaled canvas size,
 * asks for missing points since the last seen action id and starts live observation, in that
 * order. ON_STOP and ON_RESUME toggle isActiveState, so actions arriving while stopped are queued
 * and replayed on resume. Every subscription is added to compositeDisposable.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.core.presentation.view.BitmapProvider
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.modules.attachments.domain.interactor.GetImagePathByImageName
import com.cysalor.connect.modules.attachments.domain.interactor.GetImagePathParam
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.AddImageEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.ClearAllEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.CreateShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.DrawEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.mapper.getScreenPercentage
import com.cysalor.connect.modules.whiteboard.domain.entity.mapper.getSize
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingParam
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingSize
import com.cysalor.connect.modules.whiteboard.domain.entity.params.PointsRequestParam
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetDrawingActionsUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetDrawingParamsUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.ObserveOnDrawingUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.RequestMissingPointUseCase
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.AddImageUIModel
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper.toUIModel
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource

import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers
import unnamed.retryToSubscribe

@WhiteboardScope
class DrawingViewModel @Inject constructor(
    private val bitmapProvider: BitmapProvider,
    private val getDrawingActionsUseCase: GetDrawingActionsUseCase,
    private val getImagePathByImageName: GetImagePathByImageName,
    private val requestMissingPointUseCase: RequestMissingPointUseCase,
    private val observeOnDrawingUseCase: ObserveOnDrawingUseCase,
    private val getDrawingParamsUseCase: GetDrawingParamsUseCase
) : TutoringViewModel(), LifecycleObserver {
    /**
     * Id of the most recent action passed to actions(); it stays 0 until the first action arrives,
     * so a missing-points request made before then sends lastID 0.
     */
    private var lastDrawingID: Int = 0
    val createShapeLiveData = SingleLiveEvent<CreateShapeEntity>()
    val addImageLiveData = SingleLiveEvent<AddImageUIModel>()
    val clearAllLiveData = SingleLiveEvent<ClearAllEntity>()
    val endSession = SingleLiveEvent<Boolean>()
    val drawingParamsEvent = SingleLiveEvent<DrawingSize>()
    var sessionName: String = ""
    var drawingSize: DrawingSize? = null
    private var isActiveState = true
    /**
     * Actions received after ON_STOP, kept in arrival order and replayed on ON_RESUME.
     */
    private val notObservedActions = mutableListOf<DrawEntity>()

    fun getDrawActions(sessionName: String, drawingSize: DrawingSize) {
        this.sessionName = sessionName
        this.drawingSize = drawingSize
        CysalorLogger.debug(
            LogSource.WHITEBOARD, "getDrawActions",
            "sessionName=$sessionName  drawingSize = $drawingSize"
        )
        // concatMapEagerDelayError subscribes to image loads eagerly but emits results in source
        // order, so a slow bitmap never lets later shapes overtake it; with the true flag an error
        // is delayed until the other sources finish.
        getDrawingActionsUseCase.build(drawingSize)
            .concatMapEagerDelayError(
                {
                    if (it is AddImageEntity)
                        loadActionImage(it)
                    else
                        Flowable.just(it)
                }, true
            ).retryToSubscribe()
            .applyAsyncSchedulers()
            .subscribe({
                // actions() runs before the id update, so lastDrawingID only ever holds the id of
                // an action already handed to actions().
                actions(it)
                lastDrawingID = it.id
            }, {
                CysalorLogger.error(LogSource.WHITEBOARD, "getDrawActions", it)
            }).addTo(compositeDisposable)

        // The parameter request starts right after the action subscription and does not wait for
        // any action to arrive.
        requestDrawingParams(sessionName, drawingSize)
    }

    private fun requestDrawingParams(
        sessionName: String,
        drawingSize: DrawingSize
    ) {
        getDrawingParamsUseCase.build(sessionName)
            .applyAsyncSchedulers()
            .subscribe({
                onDrawingParamSuccess(it, drawingSize)
                CysalorLogger.debug(
                    LogSource.WHITEBOARD,
                    "requestDrawingParams",
                    "success  drawingParam=$it"
                )
            }, {
                endSession.value = true
                CysalorLogger.error(LogSource.WHITEBOARD, "requestDrawingParams", it)
            }).addTo(compositeDisposable)
    }

    private fun onDrawingParamSuccess(drawingParam: DrawingParam, drawingSize: DrawingSize) {
        // Only when both sides are zero is the drawing treated as absent and the session ended; a
        // single zero dimension still goes on to sizing.
        if (drawingParam.width == 0 && drawingParam.height == 0) {
            endSession.value = true
        } else {
            // The canvas size event is posted before the missing-points and observation requests
            // are started.
            setDrawingEngineSize(drawingParam, drawingSize)
            requestMissingPoints(
                PointsRequestParam(
                    sessionID = sessionName,
                    drawingSize = drawingSize,
                    drawing = drawingParam
                )
            )
            requestDrawingObservations(sessionName)
        }
    }

    private fun setDrawingEngineSize(
        drawingParam: DrawingParam,
        drawingSize: DrawingSize
    ) {
        // The percentage is computed once from both source dimensions and the same value is passed
        // to getSize for width and height.
        val screenPercent =
            drawingSize.getScreenPercentage(drawingParam.width, drawingParam.height)

        val width = drawingParam.width.getSize(screenPercent)
        val height = drawingParam.height.getSize(screenPercent)

        drawingParamsEvent.value = DrawingSize(width, height)
    }


    private fun requestMissingPoints(pointsRequestParam: PointsRequestParam) {
        // copy overrides sessionID with the stored sessionName and lastID with lastDrawingID as
        // read at this moment; success emits nothing the UI uses, and only a failure matters,
        // ending the session.
        requestMissingPointUseCase.build(
            pointsRequestParam.copy(
                sessionID = sessionName,
                lastID = lastDrawingID
            )
        ).applyAsyncSchedulers()
            .subscribe({
            }, {
                endSession.value = true
                CysalorLogger.error(LogSource.WHITEBOARD, "requestMissingPoints error", it)
            }).addTo(compositeDisposable)
    }

    private fun requestDrawingObservations(sessionID: String) {
        observeOnDrawingUseCase.build(sessionID)
            .applyAsyncSchedulers()
            .subscribe({}, {
                // Live drawing has stopped, so the session ends as on the other drawing failures.
                endSession.value = true
                CysalorLogger.error(LogSource.WHITEBOARD, "requestDrawingObservations", it)
            }).addTo(compositeDisposable)
    }

    // Queues actions received while stopped; a clear-all makes earlier queued actions obsolete.
    private fun appendToNotObservedActions(action: DrawEntity) {
        // E.g. a queue of [shape, image] followed by a clear-all becomes [clear-all], so replay
        // starts from a blank board.
        if (action is ClearAllEntity)
            notObservedActions.clear()
        notObservedActions.add(action)
    }

    private fun actions(action: DrawEntity) {
        // The when has no else branch, so any DrawEntity that is not one of the three listed types
        // is dropped without a UI event.
        if (isActiveState)
            when (action) {
                is ClearAllEntity -> {
                    clearAllLiveData.value = action
                }
                is CreateShapeEntity -> createShapeLiveData.value =
                    action
                is AddImageUIModel -> addImageLiveData.value = action
            }
        else {
            appendToNotObservedActions(action)
        }
    }

    /**
     * Resolves the image name to a path for the current sessionName, then loads the bitmap; errors
     * are logged here and still propagate into the concatMap in getDrawActions.
     */
    private fun loadActionImage(actionEntity: AddImageEntity): Flowable<AddImageUIModel> {
        return getImagePathByImageName.build(
            GetImagePathParam(
                sessionName,
                actionEntity.imageName
            )
        )
            .flatMap {
                emitImageAsBitmap(actionEntity, it)
            }
            .toFlowable()
            .doOnError { CysalorLogger.error(LogSource.WHITEBOARD, "loadActionImage", it) }
    }

    private fun emitImageAsBitmap(
        action: AddImageEntity,
        imagePath: String
    ): Single<AddImageUIModel> {
        // Single.create bridges the callback API; a null bitmap becomes an IllegalStateException,
        // so one failed image surfaces as an error rather than an event with no bitmap.
        return Single.create { singleEmitter ->
            bitmapProvider.provideBitmapAsync(
                imagePath,
                action.imageWidth,
                action.imageHeight
            ) {
                if (it != null)
                    singleEmitter.onSuccess(action.toUIModel(it))
                else
                    singleEmitter.onError(IllegalStateException("Bitmap Can't Be Null"))
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onLifeCycleStop() {
        // From here on actions() queues instead of posting to the LiveData events.
        isActiveState = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onLifeCycleResume() {
        // The flag is set before the replay so actions() posts each queued item instead of
        // appending it back to the list being iterated, which would throw a
        // ConcurrentModificationException.
        isActiveState = true
        if (notObservedActions.isNotEmpty()) {
            notObservedActions.forEach {
                actions(it)
            }
            // Cleared only after the loop finishes, so the replay never modifies the list while
            // forEach is iterating it.
            notObservedActions.clear()
        }
    }
}
