// Stand-in for the maker's drawingengine library colour helper: a colour string to an ARGB int.
// Takes "#RRGGBB", "#AARRGGBB" (the '#' may be left out) and the colour names Android knows;
// anything else throws IllegalArgumentException, as android.graphics.Color.parseColor does.
package com.cysalor.drawingengine.extention

import android.graphics.Color

private val HEX_COLOR = Regex("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")

fun String.parseColor(): Int {
    val text = trim()
    return Color.parseColor(if (HEX_COLOR.matches(text)) "#$text" else text)
}
