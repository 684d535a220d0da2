/*
 * Sets each grid cell's offsets so that every gap between cells, and the outer margins when
 * includeEdge is set, equals spacing. A cell takes a share of the gap on each side according to
 * its column, and left and right swap for right-to-left layouts.
 */
package com.cysalor.connect.core.presentation.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Even [spacing] between the cells of a grid of [spanCount] columns, and around it when
 * [includeEdge]. [layoutDirection] (View.LAYOUT_DIRECTION_*) decides which side the first
 * column starts on.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val layoutDirection: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no offsets set here.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount

        val start: Int
        val end: Int
        if (includeEdge) {
            // With 3 columns and 24px spacing, the starts are 24, 16 and 8 and the ends are 8, 16
            // and 24, so each inner gap is 8 + 16 = 24.
            start = spacing - column * spacing / spanCount
            end = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            start = column * spacing / spanCount
            end = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }

        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.left = end
            outRect.right = start
        } else {
            outRect.left = start
            outRect.right = end
        }
    }
}
