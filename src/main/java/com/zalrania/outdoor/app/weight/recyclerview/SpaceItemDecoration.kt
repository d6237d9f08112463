package com.zalrania.outdoor.app.weight.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical list: [leftRight] pixels on both sides of every item and [topBottom]
 * pixels under it. The first item also gets [topBottom] above it when [firstNeedTop] is true.
 */
class SpaceItemDecoration(
    private val leftRight: Int,
    private val topBottom: Int,
    private val firstNeedTop: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = leftRight
        outRect.right = leftRight
        outRect.bottom = topBottom
        outRect.top = if (firstNeedTop && parent.getChildAdapterPosition(view) == 0) topBottom else 0
    }
}
