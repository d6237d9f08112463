/*
 * Binds each banner page by loading its image with Glide into the bannerIv view of the
 * banner_itemwelcome layout.
 */
package com.zalrania.outdoor.app.weight.banner

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.data.model.bean.BannerResponse
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class WelcomeBannerAdapter : BaseBannerAdapter<BannerResponse>() {
    override fun bindData(
        holder: BaseViewHolder<BannerResponse>,
        data: BannerResponse?,
        position: Int,
        pageSize: Int
    ) {
        val welcomeIcon: ImageView = holder.findViewById(R.id.bannerIv)
        // The URL is a fixed host plus imgUrl, so a null item leaves only the host path; the
        // cross-fade lasts 500 ms, and the same advertisement image shows while loading and on
        // error.
        Glide.with(holder.itemView.context)
            .load("https://files.example/${data?.imgUrl ?: ""}")
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .placeholder(R.mipmap.advertisement)
            .error(R.mipmap.advertisement)

            .into(welcomeIcon)
    }

    /**
     * Every view type uses this one layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_itemwelcome
    }
}
