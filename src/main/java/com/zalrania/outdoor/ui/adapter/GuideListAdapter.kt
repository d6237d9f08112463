/*
 * Binds guide rows with a thumbnail, the equipment series and the model name. The thumbnail
 * address is built from smallPicture, with a default image for loading and failure.
 */
package com.zalrania.outdoor.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.data.model.bean.GuideListResponse

/**
 * description ： 首页 adapter
 */

class GuideListAdapter(data: MutableList<GuideListResponse>?) :
    BaseQuickAdapter<GuideListResponse, BaseViewHolder>(R.layout.item_guide_list, data) {

    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(helper: BaseViewHolder, item: GuideListResponse) {
        // An empty smallPicture loads "", so the error drawable shows. A value containing "https:"
        // anywhere is used unchanged; any other value, such as "img/a.png", gets the base address
        // put in front.
        Glide.with(helper.itemView.context).load(if (!TextUtils.isEmpty(item.smallPicture)) if (item.smallPicture!!.contains("https:") === true) item.smallPicture else "https://file-storage.example/" + item.smallPicture else "").placeholder(R.drawable.default_small).error(R.drawable.default_small).into(helper.getView<ImageView>(R.id.ivPhoto))
        // The series text comes from equipmentName, the model text from modelName.
        helper.setText(R.id.tvSeries, item.equipmentName)
        helper.setText(R.id.tvModel, item.modelName)
    }
}
