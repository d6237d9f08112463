/*
 * Lists UiBean entries as rows that show each key as text, with a tick image shown only for items
 * whose isSelect is true.
 */
package com.zalrania.outdoor.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.data.model.bean.UiBean

class MateFirmwareAdapter(data: MutableList<UiBean>) :
    BaseQuickAdapter<UiBean, BaseViewHolder>(R.layout.item_other_firmware, data) {

    init {
        /**
         * 添加动画效果
         */
        setAdapterAnimation(1)
    }

    override fun convert(helper: BaseViewHolder, item: UiBean) {

        val tvText = helper.getView<TextView>(R.id.tvText)
        val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)

        tvText.text = item.key

        // INVISIBLE, not GONE, keeps the image's space, so the row layout does not shift between
        // selected and unselected items; the flag is applied again on every bind because rows are
        // recycled.
        if (item.isSelect) {

            ivPhoto.visibility = View.VISIBLE

        } else {
            ivPhoto.visibility = View.INVISIBLE
        }
    }
}
