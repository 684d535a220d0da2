/*
 * Turns one serialized whiteboard action into a domain draw entity. A Gson instance with a custom
 * deserializer reads the integer field "a" to pick the concrete model class: shape, clear-all or
 * image. The matching model is then mapped to an entity using both the local drawing size and the
 * educator's. Blank input and unrecognized types fall back to a clear-all entity with id 0. A new
 * Gson instance is built on every call.
 */
package com.cysalor.connect.modules.whiteboard.data.source

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.cysalor.connect.modules.whiteboard.data.model.AddImageModel
import com.cysalor.connect.modules.whiteboard.data.model.ClearAllModel
import com.cysalor.connect.modules.whiteboard.data.model.CreateShapeModel
import com.cysalor.connect.modules.whiteboard.data.model.DrawModel
import com.cysalor.connect.modules.whiteboard.data.model.mapper.toEntity
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ClearAllEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.DrawEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingSize
import java.lang.reflect.Type
import javax.inject.Inject

@WhiteboardScope
class DrawingDS @Inject constructor() {

    /**
     * Registered only for DrawModel; a null element produces no model, which getDrawActions treats
     * as a clear-all with id 0.
     */
    private val actionsJsonDeserializer =
        JsonDeserializer<DrawModel> { json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext ->
            json ?: return@JsonDeserializer null
            readDrawModel(json, context)
        }

    private fun readDrawModel(jsonElement: JsonElement, context: JsonDeserializationContext): DrawModel? {
        // The action type is in field "a". An element that is not an object, or an "a" that is
        // missing or not numeric, throws instead of returning null.
        val type = jsonElement.asJsonObject.get("a").asInt
        return when {
            type == DrawActionType.CREATE_SHAPE.type -> {
                // Deserializing as a concrete class does not invoke this deserializer again,
                // because it is registered only for DrawModel.
                context.deserialize(jsonElement, CreateShapeModel::class.java)
            }
            type == DrawActionType.CLEAR_ALL.type -> {
                context.deserialize(jsonElement, ClearAllModel::class.java)
            }
            type == DrawActionType.ADD_IMAGE.type -> {
                context.deserialize(jsonElement, AddImageModel::class.java)
            }
            else -> {
                // An unlisted type yields no model, so the caller produces ClearAllEntity(0).
                null
            }
        }
    }

    fun getDrawActions(action: String, drawingSize: DrawingSize, educatorDrawingSize: DrawingSize): DrawEntity {

        // Blank text such as "" or "   " skips parsing entirely.
        return if (action.isBlank()) {
            ClearAllEntity(0)
        } else {
            val drawModel = GsonBuilder()
                .registerTypeAdapter(DrawModel::class.java, actionsJsonDeserializer)
                .create()
                .fromJson(action, DrawModel::class.java)

            // Any model that is neither a shape nor an image is treated as a clear-all that keeps
            // its own id; no model (an unlisted type or a JSON null) counts as blank, id 0.
            when (drawModel) {
                is CreateShapeModel -> drawModel.toEntity(drawingSize, educatorDrawingSize)
                is AddImageModel -> drawModel.toEntity(drawingSize, educatorDrawingSize)
                else -> ClearAllEntity(drawModel?.id ?: 0)
            }
        }
    }
}
