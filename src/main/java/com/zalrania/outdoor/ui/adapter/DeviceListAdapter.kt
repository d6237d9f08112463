/*
 * Binds each device row: a thumbnail with rounded corners, the device name, the model names with
 * commas turned into slashes, and a nested flexbox list of tags parsed from one comma-separated
 * string. Each bind with tags builds a new DeviceTagAdapter and FlexboxLayoutManager for that
 * row's inner RecyclerView.
 */
package com.zalrania.outdoor.ui.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.android.jetpackmvvm.ext.util.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.util.GlideUtil
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.data.model.bean.DeviceListResponse
import com.zalrania.outdoor.data.model.bean.DeviceListTagBean

/**
 * description ： 首页 adapter
 */

class DeviceListAdapter(data: MutableList<DeviceListResponse>?) :
    BaseQuickAdapter<DeviceListResponse, BaseViewHolder>(R.layout.item_device_list, data) {

    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(helper: BaseViewHolder, item: DeviceListResponse) {
        val recycleView = helper.getView<RecyclerView>(R.id.recyclerView)
        // smallPicture is appended to a fixed base address; the four radius arguments are 0 and
        // three values of 8 dp converted to pixels.
        GlideUtil.roundCornRightImageUrl(context,
            helper.getView(R.id.ivPhoto),
            "https://file-storage.example/" + item.smallPicture,
            0,
            context.dp2px(8),
            context.dp2px(8), context.dp2px(8))
        helper.setText(R.id.tvTitle, item.equipmentName)
        // Example: "A,B" shows as "A/B"; a null or empty model name shows as "".
        helper.setText(R.id.tvSubTitle,
            if (!TextUtils.isEmpty(item.modelName)) item.modelName?.replace(",", "/") else "")
        // Clears the inner adapter a recycled row may still hold, so a row without tags never
        // shows another device's tags.
        recycleView.adapter = null
        if (item.tags != null) {
            val tag = item.tags
            // An empty tag string returns early and leaves the inner list without an adapter;
            // nothing else follows in this method.
            if (TextUtils.isEmpty(tag)) return
            val adapter = DeviceTagAdapter(arrayListOf())
            val list = mutableListOf<DeviceListTagBean>()
            val layoutManager = FlexboxLayoutManager(context)
            //条目横向排列
            layoutManager.flexDirection = FlexDirection.ROW
            //条目从起始位置开始排列
            layoutManager.justifyContent = JustifyContent.FLEX_START
            recycleView.init(layoutManager, adapter, false)
            // "a,b" gives two tags, and "a," gives "a" and "", because split keeps trailing empty
            // parts.
            if (tag!!.contains(",")) {
                val array = tag.split(",")
                for (str in array){
                    list.add(DeviceListTagBean(str))
                }
            }else{
                // Without a comma, the whole string becomes a single tag.
                list.add(DeviceListTagBean(item.tags!!))
            }
            adapter.setList(list)
        }
    }
}
