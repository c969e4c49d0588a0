/*
 * Reserves a gap of size px after each row, below it in vertical mode and to its right otherwise,
 * and paints a rectangle in that gap on each frame. Only orientation 1 counts as vertical; any
 * other value is treated as horizontal.
 */
package com.zenletor.core.recycler.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lines of the given thickness (px) between rows: orientation 1 is vertical, 0 horizontal.
 */
class DividerItemDecoration(context: Context, private val orientation: Int, private val size: Int) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = 0xFFEEEEEE.toInt() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every row gets the gap, the last one included.
        if (orientation == 1) outRect.set(0, 0, 0, size) else outRect.set(0, 0, size, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A zero or negative size reserves no space, so nothing is drawn.
        if (size <= 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == 1) {
                // Fills exactly the reserved gap. Example: a child whose bottom is 100 with size 2
                // gets the band from y 100 to 102.
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
            } else {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + size).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
