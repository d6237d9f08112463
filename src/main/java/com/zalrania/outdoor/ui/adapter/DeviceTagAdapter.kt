/*
 * Shows one tag's text in each flow-layout item; DeviceListAdapter creates it as the inner list of
 * each device row.
 */
package com.zalrania.outdoor.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.data.model.bean.DeviceListTagBean

/**
 * description ： 首页 adapter
 */

class DeviceTagAdapter(data: ArrayList<DeviceListTagBean>) :
    BaseQuickAdapter<DeviceListTagBean, BaseViewHolder>(R.layout.flow_layout, data) {

    init {
        setAdapterAnimation(this, 1)
    }

    override fun convert(holder: BaseViewHolder, item: DeviceListTagBean) {
        holder.setText(R.id.flow_tag,item.content)
    }
}
