/*
 * Binds guide video rows with a title and a cover image. The cover address is built from imgUrl
 * the same way GuideListAdapter builds its thumbnail address. The image is center-cropped and then
 * rounded at 8 dp on each corner.
 */
package com.zalrania.outdoor.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.android.jetpackmvvm.ext.util.dp2px
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.weight.customview.RoundedCornersTransform
import com.zalrania.outdoor.data.model.bean.GuideListVideoResponse

/**
 * description ： 首页 adapter
 */

class GuideVideoAdapter(data: MutableList<GuideListVideoResponse>?) :
    BaseQuickAdapter<GuideListVideoResponse, BaseViewHolder>(R.layout.item_guide_video, data) {

    init {
        setAdapterAnimation(this, 3)
    }

    override fun convert(helper: BaseViewHolder, item: GuideListVideoResponse) {
        // An empty imgUrl loads "" and shows the error drawable; a value containing "https:" is
        // used as is, and any other value is prefixed with the base address. CenterCrop runs
        // first, so the rounded corners are cut from the bitmap already cropped to the view.
        Glide.with(helper.itemView.context).load(if (!TextUtils.isEmpty(item.imgUrl)) if (item.imgUrl!!.contains("https:") === true) item.imgUrl else "https://file-storage.example/" + item.imgUrl else "").placeholder(R.drawable.default_small).error(R.drawable.default_small)
            .transform(MultiTransformation(CenterCrop(),RoundedCornersTransform(context,context.dp2px(8),context.dp2px(8),context.dp2px(8),context.dp2px(8))))
            .into(helper.getView<ImageView>(R.id.ivPhoto))
        helper.setText(R.id.tvTitle, item.title)
    }
}
