/*
 * Binds each news item to one row of item_news_list. The cover image loads asynchronously through
 * Glide, which center-crops it and then rounds its corners. The upload time, title and subhead are
 * written straight into their text views. The rows come from the list given to the constructor,
 * which BaseQuickAdapter holds.
 */
package com.zalrania.outdoor.ui.adapter

import android.graphics.Bitmap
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
import com.zalrania.outdoor.data.model.bean.NewsListResponse

/**
 * 新闻资讯列表
 */
class NewsListAdapter(data: MutableList<NewsListResponse>?) : BaseQuickAdapter<NewsListResponse, BaseViewHolder>(
    R.layout.item_news_list, data) {

    init {
        setAdapterAnimation(1)
    }

    override fun convert(helper: BaseViewHolder, item: NewsListResponse) {
        // The cover path is appended to a fixed base string, and the !! throws before Glide starts
        // if the cover is null. The same small default drawable shows while loading and on
        // failure. CenterCrop runs before the corner transform, so the corners are cut on the
        // cropped bitmap, with all four radii converted from 12dp to pixels.
        Glide.with(context)
            .load("https://files.example/" + item.cover!!)
            .placeholder(R.drawable.default_small)
            .error(R.drawable.default_small)
            .transform(
                MultiTransformation<Bitmap>(
                    CenterCrop(), RoundedCornersTransform(
                        context, context.dp2px(
                            12
                        ), context.dp2px(12), context.dp2px(12), context.dp2px(12)
                    )
                )
            )
            .into(helper.getView<ImageView>(R.id.ivPhoto))
        helper.setText(R.id.tvDate,item.uploadTime)
        helper.setText(R.id.tvTitle,item.title)
        helper.setText(R.id.tvSubTitle,item.subhead)
    }
}
