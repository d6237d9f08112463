/*
 * Renders a row of camera color or use-mode choices, each an icon with a caption. modeCheck picks
 * the caption color, and modeType picks where the icon comes from. Type 1 always loads
 * modePicture. Type 2 loads modePicture when unchecked and a bundled selected icon when checked.
 * Any other type only gets its text color set.
 */
package com.zalrania.outdoor.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.data.model.bean.ColorUseModeBean

class ColorUseModeAdapter(data: MutableList<ColorUseModeBean>?) :
    BaseQuickAdapter<ColorUseModeBean, BaseViewHolder>(R.layout.item_camera_view_color_mode, data) {
    init {
        // The item animation comes from the list-mode setting, which is read once when the adapter
        // is built.
        setAdapterAnimation(SettingUtil.getListMode())
    }

    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: ColorUseModeBean) {
        var imageView = holder.getView<ImageView>(R.id.ivPhoto)
        var textView = holder.getView<TextView>(R.id.tvContent)
        textView.apply {
            if (item.modeCheck) {
                setTextColor(this@ColorUseModeAdapter.context.resources.getColor(R.color.camera_view_color_mode_text_check))
                // Only type 2 has a selected icon; a checked type 1 row still loads modePicture
                // further down.
                when (item.modeType) {
                    2 -> {
                        // The mode is found by comparing modeText with localized strings, so a
                        // match depends on the current locale. Text that matches none of the four
                        // leaves the image as it was.
                        if (item.modeText == holder.itemView.context.getString(R.string.use_mode_helmet)) {
                            imageView.setImageResource(R.drawable.ic_helmets_select)
                        } else if (item.modeText == holder.itemView.context.getString(R.string.use_mode_scope)) {
                            imageView.setImageResource(R.drawable.ic_scope_select)
                        } else if (item.modeText == holder.itemView.context.getString(R.string.use_mode_handheld)) {
                            imageView.setImageResource(R.drawable.ic_handheld_select)
                        } else if (item.modeText == holder.itemView.context.getString(R.string.use_mode_clip)) {
                            imageView.setImageResource(R.drawable.ic_clip_select)
                        }
                    }
                }
            } else {
                setTextColor(this@ColorUseModeAdapter.context.resources.getColor(R.color.camera_view_color_mode_text))
                when (item.modeType) {
                    2 -> {
                        // A 500 ms cross-fade runs as the picture replaces whatever the recycled
                        // view last showed.
                        Glide.with(this@ColorUseModeAdapter.context)
                            .load(item.modePicture)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(imageView)
                    }
                }
            }

            // This runs after the check branch whatever modeCheck is, so a type 1 row looks the
            // same checked or unchecked except for its text color.
            when (item.modeType) {
                1 -> {
                    Glide.with(this@ColorUseModeAdapter.context)
                        .load(item.modePicture)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(imageView)
                }
            }
        }
    }
}
