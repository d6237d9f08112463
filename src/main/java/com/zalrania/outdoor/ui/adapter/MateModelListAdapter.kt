/*
 * Lists MateFirmwareBean entries in a single-layout list that shows only each entry's modelName;
 * the adapter sets up no click handling of its own.
 */
package com.zalrania.outdoor.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.data.model.bean.MateFirmwareBean

class MateModelListAdapter(data: MutableList<MateFirmwareBean>) :
    BaseQuickAdapter<MateFirmwareBean, BaseViewHolder>(R.layout.item_mate_model, data) {

    init {
        /**
         * 添加动画效果
         */
        setAdapterAnimation(1)
    }

    override fun convert(helper: BaseViewHolder, item: MateFirmwareBean) {

        helper.getView<TextView>(R.id.tvName).text = item.modelName
    }
}
