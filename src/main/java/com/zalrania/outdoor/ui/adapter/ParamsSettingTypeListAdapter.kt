/*
 * Lists parameter options as a name plus a check mark. The label language is picked from the
 * cached app language. The mark is hidden with INVISIBLE rather than GONE, so it keeps its space
 * and the text stays aligned whether or not a row is selected.
 */
package com.zalrania.outdoor.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.data.model.bean.ParamsTypeBean

class ParamsSettingTypeListAdapter(data: MutableList<ParamsTypeBean>?) :
    BaseQuickAdapter<ParamsTypeBean, BaseViewHolder>(R.layout.item_language_list, data) {

    init {
        setAdapterAnimation(3)
    }

    override fun convert(helper: BaseViewHolder, item: ParamsTypeBean) {
        val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)
        // Only the exact value "zh" shows name. Any other language shows enName, and falls back to
        // name when enName is null or empty.
        if(TextUtils.equals(CacheUtil.getAppLanguage(),"zh")){
            helper.setText(R.id.tvText,item.name)
        }else{
            if(!TextUtils.isEmpty(item.enName)){
                helper.setText(R.id.tvText,item.enName)
            }else{
                helper.setText(R.id.tvText,item.name)
            }
        }
        // A null isSelect is treated like false, so the mark stays hidden.
        if(item.isSelect == true){
            ivPhoto.visibility = View.VISIBLE
        }else{
            ivPhoto.visibility = View.INVISIBLE
        }
    }
}
