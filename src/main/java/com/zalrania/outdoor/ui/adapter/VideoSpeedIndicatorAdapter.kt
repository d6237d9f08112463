/*
 * Draws one tick mark per Int in the list, and each tick's look depends only on its index.
 */
package com.zalrania.outdoor.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R

class VideoSpeedIndicatorAdapter(data: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_video_speed_indcator_layout, data) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        val itemPosition = getItemPosition(item)
        val indicator12 = holder.getView<View>(R.id.viewIndicator12)
        val indicator6 = holder.getView<View>(R.id.viewIndicator6)
        // Both marks are hidden first so recycled holders start clean. Indexes 3 to 28 then get
        // the short mark, and every fifth index from 3 to 28 also gets the long one: index 13
        // shows both, 10 only the short, 2 neither.
        indicator6.visibility = View.GONE
        indicator12.visibility = View.GONE
        if (itemPosition in 3..28) {
            indicator6.visibility = View.VISIBLE
        }
        if (itemPosition == 3 || itemPosition == 8 || itemPosition == 13
            || itemPosition == 18 || itemPosition == 23 || itemPosition == 28
        ) {
            indicator12.visibility = View.VISIBLE
        }
    }
}
