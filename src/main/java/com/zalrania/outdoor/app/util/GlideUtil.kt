/*
 * Wraps Glide image loading for ImageView targets: each helper chains a load, optional placeholder
 * and error drawables, an optional transformation and an optional cross-fade, then calls
 * into(view). The helpers differ mainly in which context starts the request (the view's own
 * context, its application context, or one the caller passes in), and Glide ties the request's
 * lifecycle to that context. loadImg also stores the last requested path in the view's tag, so it
 * can skip a load it has already started.
 */
package com.zalrania.outdoor.app.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.weight.customview.GlideRoundTransform
import com.zalrania.outdoor.app.weight.customview.RoundedCornersTransform
import kotlin.jvm.JvmStatic

object GlideUtil {

    /**
     * 加载URL图片   不带占位图
     *
     * @param view      加载图片控件
     * @param url       图片在线地址
     */
    @JvmStatic
    fun imageUrlNoHolder(view: ImageView, url: String) {
        // Using the view's own context ties the request to the screen hosting the view, and the
        // 500 ms cross-fade runs without a placeholder or error drawable, so a failed load shows
        // no fallback image.
        Glide.with(view.context)
            .load(url)
            .transition(withCrossFade(500))
            .into(view)
    }

    /**
     * 加载URL图片
     *
     * @param view      加载图片控件
     * @param url       图片在线地址
     */
    @JvmStatic
    fun imageUrl(context: Context, view: ImageView, url: String) {
        Glide.with(context)
            .load(url)
            .transition(withCrossFade(500))
            .placeholder(R.mipmap.ic_local_empty)
            .error(R.mipmap.ic_local_empty)
            .into(view)
    }

    /**
     * 加载URL图片
     *
     * @param view      加载图片控件
     * @param url       图片在线地址
     */
    @JvmStatic
    fun imageUrl(view: ImageView, url: String) {
        // Starting from the application context ties the request to the application's lifecycle,
        // not the screen's, so stopping the screen does not cancel it.
        Glide.with(view.context.applicationContext)
            .load(url)
            .transition(withCrossFade(500))
            .placeholder(R.mipmap.ic_local_empty)
            .error(R.mipmap.ic_local_empty)
            .into(view)
    }

    /**
     * 加载圆形图片
     *
     * @param view 加载图片控件
     * @param url  图片在线地址
     */
    @JvmStatic
    fun circleImageUrl(view: ImageView, url: String) {
        // CircleCrop goes through bitmapTransform, and the default profile image covers both the
        // loading and the failed state.
        Glide.with(view.context.applicationContext)
            .load(url)
            .placeholder(R.mipmap.ic_profile_default)
            .error(R.mipmap.ic_profile_default)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .transition(withCrossFade(500))
            .into(view)
    }

    /**
     * 加载圆角图片
     *
     * @param view 加载图片控件
     * @param url  图片在线地址
     */
    @JvmStatic
    fun roundCornImageUrl(mContext: Context?, view: ImageView, url: String, dp: Int) {
        // MultiTransformation applies its parts in order, so CenterCrop fills the target first and
        // GlideRoundTransform then rounds the cropped bitmap; the caller's mContext is used only
        // by that transform.
        Glide.with(view.context.applicationContext)
            .load(url)
            .placeholder(R.mipmap.ic_local_empty)
            .error(R.mipmap.ic_local_empty)
            .transform(MultiTransformation(CenterCrop(), GlideRoundTransform(mContext, dp)))
            .into(view)
    }

    /**
     * 加载圆角图片   不带占位图
     *
     * @param view 加载图片控件
     * @param url  图片在线地址
     */
    @JvmStatic
    fun roundCornImageUrlNoHolder(mContext: Context?, view: ImageView, url: String, dp: Int) {
        // With a null mContext nothing is requested and the view is left untouched.
        mContext?.also {
            Glide.with(it)
                .load(url)
                .error(R.mipmap.ic_local_empty)
                .transform(MultiTransformation(CenterCrop(), GlideRoundTransform(it, dp)))
                .into(view)
        }
    }

    /**
     * After a CenterCrop, the four corner Int arguments are passed to RoundedCornersTransform in
     * the same order they are received.
     */
    @JvmStatic
    fun roundCornRightImageUrl(
        mContext: Context?,
        view: ImageView,
        url: String,
        tl: Int,
        tr: Int,
        br: Int,
        bl: Int
    ) {
        Glide.with(view.context.applicationContext)
            .load(url)
            .placeholder(R.drawable.default_small)
            .error(R.drawable.default_small)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransform(mContext, tl, tr, br, bl)
                )
            )
            .into(view)
    }

    /**
     * 加载图片
     *
     * @param imgObj     图片路径或者图片id
     * @param mImageView 目标控件
     */
    fun loadImg(mContext: Context?, imgObj: String?, mImageView: ImageView?, errorResId: Int = 0) {
        // A null path or a null view returns with no load; errorResId defaults to 0.
        if (imgObj == null) return
        if (mImageView == null) return
        // If the view's tag already equals the path, the load is skipped: calling twice with
        // "a.jpg" requests it only once.
        if (imgObj != mImageView.tag) {
            // Skipping the memory cache while keeping DiskCacheStrategy.ALL means a repeat load is
            // read from disk, not from memory.
            val options = RequestOptions().error(errorResId)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(mContext!!)
                .load(imgObj)
                .apply(options)
                .frame(100000)
                .into(mImageView)
            // The tag is set as soon as the request starts, so a later call with the same path
            // returns early even if this load failed.
            mImageView.tag = imgObj
        }
    }
}
