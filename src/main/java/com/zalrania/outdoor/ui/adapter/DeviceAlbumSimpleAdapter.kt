/*
 * Binds rows of a flat device file list: name, an arrow for directories, a checkbox for files in
 * selection mode, a Glide thumbnail and a download progress bar. Checkbox changes write
 * fileIsCheck and position back into the bean, and each checkbox click posts the bean to
 * eventViewModel.selectDeviceItemSimpleData. For named non-directory files, the row first looks up
 * a stored record with the same file name to fill in filePath before loading the image. The
 * download state is applied last, so it overrides the checkbox visibility chosen earlier.
 */
package com.zalrania.outdoor.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSimpleBean
import org.litepal.LitePal

class DeviceAlbumSimpleAdapter(data: MutableList<DeviceAlbumSimpleBean> = arrayListOf()) :
    BaseQuickAdapter<DeviceAlbumSimpleBean, BaseViewHolder>(R.layout.item_device_sample, data) {

    /*初始化设置动画*/
    init {
        setAdapterAnimation(1)
    }

    override fun convert(helper: BaseViewHolder, item: DeviceAlbumSimpleBean) {
        val tvName = helper.getView<TextView>(R.id.tvName)
        val ivRight = helper.getView<ImageView>(R.id.ivRight)
        val checkbox = helper.getView<CheckBox>(R.id.checkBox)
        val progressBar = helper.getView<ProgressBar>(R.id.progressBar)
        tvName.text = item.fileName
        // Directories never show a checkbox. Files show one only while isOpenSelect is on.
        when (item.isDirectory) {
            true -> {
                //是目录
                ivRight.visible()
                checkbox.gone()
            }

            else -> {
                //不是目录
                ivRight.gone()
                if (item.isOpenSelect) {
                    checkbox.visible()
                } else {
                    checkbox.gone()
                }
            }
        }
        // The listener is replaced before isChecked is set below. If that change fires it, it
        // writes into this item rather than the item the recycled view held before.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            item.fileIsCheck = isChecked
            item.position = helper.adapterPosition
        }
        // A click first toggles the checkbox and runs the change listener, so the posted bean
        // already carries its new fileIsCheck. Because postValue is used, observers see it later
        // on the main thread.
        checkbox.setOnClickListener {
            eventViewModel.selectDeviceItemSimpleData.postValue(item)
        }
        // A file with an empty name, or anything not marked as a non-directory, falls to the
        // folder placeholder branch.
        if (!TextUtils.isEmpty(item.fileName) && item.isDirectory == false) {
            // filePath comes from the first stored record with the same file name, if there is one.
            val filePathResultList: MutableList<DeviceAlbumSimpleBean> =
                LitePal.where("fileName=?", item.fileName).find(DeviceAlbumSimpleBean::class.java)
            if (filePathResultList.isNotEmpty()) {
                item.filePath = filePathResultList[0].filePath
            }
            // The match is case-sensitive, so a name such as clip.MP4 takes the photo branch.
            if (item.fileName?.endsWith(".mp4") == true) {
                //视频
                Glide.with(helper.itemView.context)
                    .load(item.filePath)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .frame(100000) // 设置要提取的帧时间点
                    .placeholder(R.mipmap.ic_simple_video)
                    .into(helper.getView<ImageView>(R.id.ivIcon))
            } else {
                //照片
                Glide.with(helper.itemView.context)
                    .load(item.filePath)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .placeholder(R.mipmap.ic_simple_image)
                    .into(helper.getView<ImageView>(R.id.ivIcon))
            }
        } else {
            //目录
            Glide.with(helper.itemView.context).load(item.filePath)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .placeholder(R.mipmap.ic_simple_folder)
                .into(helper.getView<ImageView>(R.id.ivIcon))
        }
        checkbox.isChecked = item.fileIsCheck
        // During a download the progress bar replaces the checkbox. Otherwise only the progress
        // bar is hidden, and the checkbox keeps the visibility set above.
        if (item.fileIsOpenDownload) {
            checkbox.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }
}
