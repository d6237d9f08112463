/*
 * Lists the auto-standby choices as one text row per bean and highlights the checked row in the
 * select colour. Which row is checked is held only in each bean's standbyCheck. The caller changes
 * that field and refreshes the adapter to move the highlight.
 */
package com.zalrania.outdoor.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.data.model.bean.AutoStandbyBean

@SuppressLint("UseCompatLoadingForDrawables")
class PsAutoStandbyAdapter(data: MutableList<AutoStandbyBean>? = null) :
    BaseQuickAdapter<AutoStandbyBean, BaseViewHolder>(R.layout.item_auto_standby, data) {

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(helper: BaseViewHolder, item: AutoStandbyBean) {
        val tvStandby = helper.getView<TextView>(R.id.tvStandby)
        // Only the exact text "off" is shown as it is. Any other value is passed as the format
        // argument of device_preferences_auto_standby, so a bean holding "5" shows that template
        // with 5 filled in.
        if (TextUtils.equals(item.standbyText,"off")){
            tvStandby.text = item.standbyText
        } else {
            tvStandby.text = helper.itemView.context.getString(R.string.device_preferences_auto_standby,item.standbyText)
        }
        // A null standbyCheck falls to the default colour, the same as false.
        if (item.standbyCheck == true) {
            tvStandby.setTextColor(helper.itemView.context.resources.getColor(R.color.preference_standby_select_font_color))
        } else {
            tvStandby.setTextColor(helper.itemView.context.resources.getColor(R.color.preference_standby_default_font_color))
        }
    }
}
