/*
 * A single point's float coordinates, read by Gson from keys x and y.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.google.gson.annotations.SerializedName

data class PointModel (
    @SerializedName("x")
    val xPosition: Float,
    @SerializedName("y")
    val yPosition: Float
)
