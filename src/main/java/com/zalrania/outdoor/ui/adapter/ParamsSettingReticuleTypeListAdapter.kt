/*
 * Shows reticle choices as numbered cells. Each row gets its one-based position as its label, the
 * bean's drawable as its picture, and a stroked background when selected. Selection lives only in
 * each bean's isSelect, so callers change that field and refresh the adapter to move the
 * highlight.
 */
package com.zalrania.outdoor.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.data.model.bean.ParamsTypeBean

class ParamsSettingReticuleTypeListAdapter(data: MutableList<ParamsTypeBean>?) :
    BaseQuickAdapter<ParamsTypeBean, BaseViewHolder>(R.layout.item_reticule_type_list, data) {

    init {
        setAdapterAnimation(3)
    }

    override fun convert(helper: BaseViewHolder, item: ParamsTypeBean) {
        val clItem = helper.getView<ConstraintLayout>(R.id.clItem)
        val tvText = helper.getView<TextView>(R.id.tvText)
        val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)
        // The label comes from list order rather than from any bean field, so the row at position
        // 0 shows "1".
        helper.setText(R.id.tvText,(helper.position +1).toString())
        ivPhoto.setImageDrawable(item.photo)
        // Comparing with true makes a null isSelect count as unselected, so that row gets the
        // plain background.
        if(item.isSelect == true){
            clItem.background = helper.itemView.context.resources.getDrawable(R.drawable.bg_b42424_radius_stroke_16)
        }else{
            clItem.background = helper.itemView.context.resources.getDrawable(R.drawable.bg_b42424_radius_16)
        }
    }
}
