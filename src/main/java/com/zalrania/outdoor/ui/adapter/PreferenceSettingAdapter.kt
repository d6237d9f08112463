/*
 * Builds the rows of the device preference screen from switch beans. Most rows show a name, an
 * icon and a switch whose state is written back into the bean. Two rows, matched by their
 * localized name, replace the switch with a two-state image chosen from the same switchCheck
 * field. The bean list is therefore the only place the chosen settings live, and callers read them
 * back from it.
 */
package com.zalrania.outdoor.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.data.model.bean.PreferenceSwitchListBean

@SuppressLint("UseCompatLoadingForDrawables")
class PreferenceSettingAdapter(data: MutableList<PreferenceSwitchListBean>? = null) :
    BaseQuickAdapter<PreferenceSwitchListBean, BaseViewHolder>(R.layout.item_preference_mode, data) {
    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(helper: BaseViewHolder, item: PreferenceSwitchListBean) {
        val tvName = helper.getView<TextView>(R.id.tvName)
        val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
        val ivOtherType = helper.getView<ImageView>(R.id.ivOtherType)
        val switchAction = helper.getView<SwitchCompat>(R.id.switchAction)
        // The listener must be replaced before isChecked is assigned below. That assignment fires
        // it, and it has to write into this row's bean, not the bean the recycled view showed
        // before. Firing it also turns a null switchCheck into false.
        switchAction.setOnCheckedChangeListener { buttonView, isChecked ->
            item.switchCheck = isChecked
        }
        tvName.text = item.switchName
        ivIcon.setImageDrawable(item.switchPictureDefault)
        switchAction.isChecked = item.switchCheck == true
        // Matching is done on the displayed text, so these rows must take their switchName from
        // the same string resources. For both the image-hue row and the battery-type row, a true
        // switchCheck shows switchImageHueTypeTwo and anything else shows switchPictureTypeOne.
        if (TextUtils.equals(item.switchName,helper.itemView.context.getString(R.string.device_preferences_image_hue))){
            ivOtherType.visibility = View.VISIBLE
            switchAction.visibility = View.GONE
            if(item.switchCheck == true){
                ivOtherType.setImageDrawable(item.switchImageHueTypeTwo)
            }else{
                ivOtherType.setImageDrawable(item.switchPictureTypeOne)
            }
        }else if(TextUtils.equals(item.switchName,helper.itemView.context.getString(R.string.device_preferences_battery_type))){
            ivOtherType.visibility = View.VISIBLE
            switchAction.visibility = View.GONE
            if(item.switchCheck == true){
                ivOtherType.setImageDrawable(item.switchImageHueTypeTwo)
            }else{
                ivOtherType.setImageDrawable(item.switchPictureTypeOne)
            }
        }else{
            // Every other row gets the plain switch. Visibility is set in all three branches, so a
            // recycled view never keeps the state of its previous row.
            ivOtherType.visibility = View.GONE
            switchAction.visibility = View.VISIBLE
        }
    }
}
