/*
 * Lays its children out as equal cells in a grid that fills the whole view: one child gets a
 * single column, any larger count gets two columns and as many rows as needed, filled row by row.
 * Measuring and layout compute the same cell size from the same column and row counts, so each
 * child is measured at exactly the size it is later placed at.
 */
package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * One page of video tiles: its children (VideoItemView) are laid out in a grid, one tile full size,
 * up to four in two columns.
 */
class VideoWidget(context: Context) : ViewGroup(context) {

    private fun columns() = if (childCount <= 1) 1 else 2

    /**
     * Ceiling division: 3 children in 2 columns give (3 + 1) / 2 = 2 rows, with the third child
     * alone at the left of the second row.
     */
    private fun rows() = (childCount + columns() - 1) / columns()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        if (childCount > 0) {
            val cellWidth = width / columns()
            val cellHeight = height / rows().coerceAtLeast(1)
            for (i in 0 until childCount) {
                getChildAt(i).measure(
                    View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY)
                )
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return
        val cellWidth = (r - l) / columns()
        val cellHeight = (b - t) / rows().coerceAtLeast(1)
        for (i in 0 until childCount) {
            val left = (i % columns()) * cellWidth
            val top = (i / columns()) * cellHeight
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight)
        }
    }
}
