package com.cysalor.connect.core.presentation.view

/**
 * How a grid row fills the content width: the number of columns, each cell's width and the
 * spacing between cells, all in pixels.
 */
data class GridRowMetrics(
    val columnsNo: Int,
    val cellWidthPX: Int,
    val spacing: Int
) {
    companion object {
        /**
         * As many columns as fit at [minWidth] each with [spacing] between them (at least one);
         * the cells then share the row, up to [width] each. For example a 1032px row with 300px
         * minimum, 400px width and 24px spacing gives 3 columns of 328px.
         */
        fun getGridRowMetrics(width: Int, minWidth: Int, contentWidth: Int, spacing: Int): GridRowMetrics {
            val columns = ((contentWidth + spacing) / (minWidth + spacing)).coerceAtLeast(1)
            val sharedWidth = (contentWidth - (columns - 1) * spacing) / columns
            return GridRowMetrics(columns, minOf(width, sharedWidth), spacing)
        }
    }
}
