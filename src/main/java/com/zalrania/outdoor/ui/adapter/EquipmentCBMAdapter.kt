/*
 * Shows each device function as a title with an icon drawn above it.
 */
package com.zalrania.outdoor.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.data.model.bean.DeviceFunctionBean

/**
 * description ： DeviceCBM 功能列表
 */

class EquipmentCBMAdapter(data: MutableList<DeviceFunctionBean>?) :
    BaseQuickAdapter<DeviceFunctionBean, BaseViewHolder>(R.layout.item_equipment_cbm, data) {

    init {
        setAdapterAnimation(this, 1)
    }

    override fun convert(helper: BaseViewHolder, item: DeviceFunctionBean) {
        // topImage is used as a drawable resource id in the top slot, and 0 leaves the other three
        // sides empty. The drawable keeps its intrinsic size.
        helper.getView<TextView>(R.id.tvTitle).setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.topImage, 0, 0)
        helper.setText(R.id.tvTitle, item.name)
    }
}
