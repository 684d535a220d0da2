package com.cysalor.connect.core.domian

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A span drawing its text with a loaded [typeface] (e.g. a font resource) rather than a family
 * name. Styles the typeface lacks but the text asks for are faked. Without a typeface it acts as
 * a plain TypefaceSpan of [family].
 */
class CustomTypefaceSpan(
    family: String?,
    private val typeface: Typeface?
) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        if (typeface == null) super.updateDrawState(ds) else applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        if (typeface == null) super.updateMeasureState(paint) else applyTypeface(paint, typeface)
    }

    private fun applyTypeface(paint: Paint, newTypeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        val missingStyle = oldStyle and newTypeface.style.inv()

        if (missingStyle and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (missingStyle and Typeface.ITALIC != 0) paint.textSkewX = -0.25f

        paint.typeface = newTypeface
    }
}
