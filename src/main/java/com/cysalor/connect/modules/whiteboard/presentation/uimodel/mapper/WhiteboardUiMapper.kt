/*
 * Converts whiteboard domain entities into drawing-engine and UI models, and formats a session's
 * student count in Arabic or non-Arabic wording. Shape conversion maps each point in order through
 * the point mapper. Image conversion attaches a caller-supplied bitmap and always tags the action
 * as ADD_IMAGE.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper

import android.graphics.Bitmap
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.modules.sessions.presentation.viewmodel.OpenSessionNavParam
import com.cysalor.connect.modules.whiteboard.domain.entity.AddImageEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.CreateShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.PointEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.AddImageUIModel
import com.cysalor.drawingengine.data.model.PointDraw
import com.cysalor.drawingengine.presentation.uimodel.PathPlayAction

/**
 * Points are copied into a new mutable list in their original order.
 */
fun CreateShapeEntity.toUiModel(): PathPlayAction = PathPlayAction(
    id,
    color,
    strokeWidth,
    points.map { it.toUiModel() }.toMutableList(),
    typeOfDrawing
)

fun PointEntity.toUiModel(): PointDraw = PointDraw(xPosition, yPosition)


fun AddImageEntity.toUIModel(image: Bitmap): AddImageUIModel =
    AddImageUIModel(
        id,
        xPos,
        yPos,
        image,
        DrawActionType.ADD_IMAGE
    )



fun getSessionCount(session: OpenSessionNavParam?): String? {
    // A missing session yields null rather than an empty label.
    if(session == null)
        return null

    // Any language value other than exactly "ar" takes the non-Arabic rule.
    return if (LocaleRepository.currentLanguage == "ar")
        getStudentsCountInAr(
            session.studentsCount,
            session.studentsCountUnit,
        )
    else {
        getStudentsCountInNonAr(
            session.studentsCount,
            session.studentsCountUnit
        )
    }
}

// Arabic uses the unit alone for one and two (dual form)
private fun getStudentsCountInAr(
    studentsNumber: Int,
    studentsNumberUnit: String
): String {
    // For example, 3 gives "3 <unit>", while 0, 1 and 2 return the unit alone.
    return if (studentsNumber > 2)
        "$studentsNumber $studentsNumberUnit"
    else
        studentsNumberUnit
}

private fun getStudentsCountInNonAr(
    studentsNumber: Int,
    studentsNumberUnit: String
): String {
    // For example, 1 returns the unit alone, while 0 gives "0 <unit>" and 5 gives "5 <unit>".
    return if (studentsNumber != 1)
        "$studentsNumber $studentsNumberUnit"
    else
        studentsNumberUnit
}
