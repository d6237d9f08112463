/*
 * Lists saved preference files by name. The checked file uses the standby select colour and the
 * rest use the normal preference font colour. The animation mode is read from SettingUtil once,
 * when the adapter is built, so a later change to that mode does not reach an adapter that already
 * exists.
 */
package com.zalrania.outdoor.ui.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.data.model.bean.PreferenceSaveFileDataBean

@SuppressLint("UseCompatLoadingForDrawables")
class PreferenceListAdapter(data: MutableList<PreferenceSaveFileDataBean>? = null) :
    BaseQuickAdapter<PreferenceSaveFileDataBean, BaseViewHolder>(R.layout.item_preference_list, data) {

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(helper: BaseViewHolder, item: PreferenceSaveFileDataBean) {
        val tvName = helper.getView<TextView>(R.id.tvName)
        tvName.text = item.fileName
        // Comparing with true makes a null isCheck count as unchecked.
        if (item.isCheck == true) {
            tvName.setTextColor(helper.itemView.context.resources.getColor(R.color.preference_standby_select_font_color))
        }else{
            tvName.setTextColor(helper.itemView.context.resources.getColor(R.color.preference_font_color))
        }
    }
}
