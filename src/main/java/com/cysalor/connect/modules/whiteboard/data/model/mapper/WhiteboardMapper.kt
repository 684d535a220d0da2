/*
 * Converts whiteboard data models to domain entities and back, and turns raw integer codes into
 * status enums. Channel data and ICE servers map both ways field for field, so converting a model
 * to an entity and back gives the same values. Incoming shapes and images are rescaled from the
 * educator's drawing size to the local one. Each shape or image gets a single factor from
 * getScreenPercentage, and that factor multiplies its x and y coordinates. For shapes it also
 * scales the stroke width.
 */
package com.cysalor.connect.modules.whiteboard.data.model.mapper

import com.cysalor.connect.modules.whiteboard.data.model.AddImageModel
import com.cysalor.connect.modules.whiteboard.data.model.CallActionModel
import com.cysalor.connect.modules.whiteboard.data.model.ClearAllModel
import com.cysalor.connect.modules.whiteboard.data.model.CreateShapeModel
import com.cysalor.connect.modules.whiteboard.data.model.ICEServersWrapperResponse
import com.cysalor.connect.modules.whiteboard.data.model.IceServers
import com.cysalor.connect.modules.whiteboard.data.model.MilliCastIceServers
import com.cysalor.connect.modules.whiteboard.data.model.PointModel
import com.cysalor.connect.modules.whiteboard.data.model.PublishStreamResponse
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.AddImageEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.ChannelDataEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.ClearAllEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.CreateShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.EducatorStatus
import com.cysalor.connect.modules.whiteboard.domain.entity.IceServersEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.IceServersListEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.MilliCastIceServersEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.PointEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.ConnectionStatus
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawingType
import com.cysalor.connect.modules.whiteboard.domain.entity.mapper.getScreenPercentage
import com.cysalor.connect.modules.whiteboard.domain.entity.mapper.getSize
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingSize
import com.cysalor.drawingengine.data.model.enums.EraserType
import com.cysalor.drawingengine.extention.parseColor

fun PublishStreamResponse.toChannelDataEntity(): ChannelDataEntity {
    return ChannelDataEntity(
        milliCastIceServers = milliCastIceServers.toEntity(),
        publishingToken = publishingToken,
        url = url,
        jwt = jwt,
        accountId = accountId,
        streamName = streamName,
        wsurl = wsurl
    )
}

fun MilliCastIceServers.toEntity(): MilliCastIceServersEntity {
    return MilliCastIceServersEntity(
        iceServersList = iCEServersWrapperResponse.toEntity(),
        status = status
    )
}

/**
 * Builds the list in the server order. An empty server list gives an empty entity list rather than
 * null.
 */
fun ICEServersWrapperResponse.toEntity(): IceServersListEntity {
    val entityList = mutableListOf<IceServersEntity>()
    iceServers.forEach {
        entityList.add(it.toEntity())
    }
    return IceServersListEntity(
        iceServers = entityList
    )
}

fun IceServers.toEntity(): IceServersEntity {
    return IceServersEntity(
        url = url,
        username = username,
        credential = credential
    )
}

fun CreateShapeModel.toEntity(
    drawingSize: DrawingSize,
    educatorDrawingSize: DrawingSize
): CreateShapeEntity {
    // The factor depends on both drawing sizes, so the local size must be known before any
    // educator shape is mapped.
    val percentageScreen = drawingSize.getScreenPercentage(
        educatorDrawingSize.drawingWidth,
        educatorDrawingSize.drawingHeight
    )

    // With a factor of 0.5, the point (200, 100) becomes (100, 50) and a stroke width of 4 becomes
    // 2. The color string is parsed here, at mapping time.
    return CreateShapeEntity(
        id = id,
        color = color.parseColor(),
        points = points.map { it.toEntity(percentageScreen) },
        strokeWidth = strokeWidth * percentageScreen,
        typeOfDrawing = if (typeOfDrawing == DrawingType.ERASER.type) EraserType.ALL else null
    )
}

fun PointModel.toEntity(percentage: Float): PointEntity {
    return PointEntity(
        xPosition = this.xPosition.getXPosition(percentage),
        yPosition = this.yPosition.getYPosition(percentage)
    )
}

/**
 * X and y use the same multiplier, so a shape keeps its proportions whatever factor is applied.
 */
private fun Float.getXPosition(percentageScreen: Float): Float {
    return this * percentageScreen
}

private fun Float.getYPosition(percentageScreen: Float): Float {
    return this * percentageScreen
}

fun ChannelDataEntity.toModel(): PublishStreamResponse {
    return PublishStreamResponse(
        milliCastIceServers = milliCastIceServers.toModel(),
        publishingToken = publishingToken,
        url = url,
        jwt = jwt,
        accountId = accountId,
        streamName = streamName,
        wsurl = wsurl
    )
}

fun MilliCastIceServersEntity.toModel(): MilliCastIceServers {
    return MilliCastIceServers(
        iCEServersWrapperResponse = iceServersList.toModel(),
        status = status
    )
}

/**
 * Mirrors ICEServersWrapperResponse.toEntity and also keeps the element order, so the two
 * conversions undo each other.
 */
fun IceServersListEntity.toModel(): ICEServersWrapperResponse {
    val modelList = mutableListOf<IceServers>()
    iceServers.forEach {
        modelList.add(it.toModel())
    }
    return ICEServersWrapperResponse(
        iceServers = modelList
    )
}

fun IceServersEntity.toModel(): IceServers {
    return IceServers(
        url = url,
        username = username,
        credential = credential
    )
}

/**
 * A missing studentId becomes an empty string. senderId comes from the caller, because the model
 * does not carry one.
 */
fun CallActionModel.toEntity(senderId: String): ActionEntity {
    return ActionEntity(
        action = action,
        studentId = studentId ?: "",
        studentName = studentName,
        senderId = senderId
    )
}

/**
 * Uses the same factor as shapes, so images stay aligned with strokes drawn over them. The image's
 * name is passed on unchanged.
 */
fun AddImageModel.toEntity(
    drawingSize: DrawingSize,
    educatorDrawingSize: DrawingSize
): AddImageEntity {
    val screenPercentage = drawingSize.getScreenPercentage(
        educatorDrawingSize.drawingWidth,
        educatorDrawingSize.drawingHeight
    )

    return AddImageEntity(
        id = id,
        imageWidth = imageModel.width.getSize(screenPercentage),
        imageHeight = imageModel.height.getSize(screenPercentage),
        xPos = imageModel.xPosition.getXPosition(screenPercentage),
        yPos = imageModel.yPosition.getYPosition(screenPercentage),
        imageName = imageModel.name
    )
}

/**
 * Only the id is carried over, because a clear-all event has no other payload.
 */
fun ClearAllModel.toEntity(): ClearAllEntity {
    return ClearAllEntity(
        id = id
    )
}

/**
 * senderId is dropped. A studentId that was null before toEntity comes back as an empty string,
 * not null.
 */
fun ActionEntity.toModel(): CallActionModel {
    return CallActionModel(
        action = action,
        studentId = studentId,
        studentName = studentName
    )
}

/**
 * Codes are checked in order: connected, then reconnecting, then aborted. Any other integer,
 * including a negative one, gives UNKNOWN instead of throwing.
 */
fun Int.mapToConnectionStatus(): ConnectionStatus {
    return if (this == ConnectionStatus.CONNECTED.status)
        ConnectionStatus.CONNECTED
    else if (this == ConnectionStatus.RECONNECTING.status)
        ConnectionStatus.RECONNECTING
    else if (this == ConnectionStatus.ABORTED.status)
        ConnectionStatus.ABORTED
    else
        ConnectionStatus.UNKNOWN
}

/**
 * Uses the same first-match order as mapToConnectionStatus: online, then unreachable, then
 * offline. Any unmatched value falls back to UNKNOWN.
 */
fun Int.mapToEducatorStatus(): EducatorStatus {
    return if (this == EducatorStatus.ONLINE.value)
        EducatorStatus.ONLINE
    else if (this == EducatorStatus.UNREACHABLE.value)
        EducatorStatus.UNREACHABLE
    else if (this == EducatorStatus.OFFLINE.value)
        EducatorStatus.OFFLINE
    else
        EducatorStatus.UNKNOWN
}
