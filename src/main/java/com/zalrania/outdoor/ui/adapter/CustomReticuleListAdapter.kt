/*
 * Lists saved custom reticules by name and shows the checked one in the selected font color.
 */
package com.zalrania.outdoor.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.data.model.bean.CustomReticuleSaveLocalDataBase

class CustomReticuleListAdapter(data: MutableList<CustomReticuleSaveLocalDataBase>? = null) :
    BaseQuickAdapter<CustomReticuleSaveLocalDataBase, BaseViewHolder>(R.layout.item_custoom_retcule_list, data) {
    init {
        // The item animation comes from the list-mode setting, which is read when the adapter is
        // built.
        setAdapterAnimation(SettingUtil.getListMode())
    }
    override fun convert(holder: BaseViewHolder, item: CustomReticuleSaveLocalDataBase) {
        val textView = holder.getView<TextView>(R.id.tvName)
        textView.text = item.reticuleName
        // isCheck is compared with true, so null counts as unchecked. Both branches set a color,
        // so a recycled row never keeps the previous item's color.
        if(item.isCheck==true){
            textView.setTextColor(holder.itemView.context.resources.getColor(R.color.preference_standby_select_font_color))
        }else{
            textView.setTextColor(holder.itemView.context.resources.getColor(R.color.preference_font_color))
        }
    }
}
