package com.zalrania.outdoor.app.weight.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even [space]-pixel gaps between the cells of a GridLayoutManager list, every cell keeping the
 * same width. Cells that span the whole row (such as group headers) get no side gaps. With
 * paddingStart (the default) the gap is also left along the outer edges: before the first column,
 * after the last and above the first row; setPaddingStart(false) keeps the gaps between cells only.
 */
class SpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    private var paddingStart = true

    fun setPaddingStart(paddingStart: Boolean) {
        this.paddingStart = paddingStart
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as GridLayoutManager
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        val spanCount = layoutManager.spanCount
        val spanIndex = params.spanIndex
        val spanEnd = spanIndex + params.spanSize
        val position = parent.getChildAdapterPosition(view)
        val firstRow = position != RecyclerView.NO_POSITION &&
                layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0
        if (params.spanSize == spanCount) {
            outRect.left = 0
            outRect.right = 0
        } else if (paddingStart) {
            outRect.left = space - spanIndex * space / spanCount
            outRect.right = spanEnd * space / spanCount
        } else {
            outRect.left = spanIndex * space / spanCount
            outRect.right = space - spanEnd * space / spanCount
        }
        outRect.top = if (firstRow && paddingStart) space else 0
        outRect.bottom = space
    }
}
