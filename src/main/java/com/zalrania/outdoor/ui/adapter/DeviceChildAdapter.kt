/*
 * Binds one group of device-album files, one item per row, with a checkbox, a thumbnail, a caption
 * and a progress bar. Each bind stamps the item with its group and row positions. When the file
 * name matches a row stored with LitePal, it writes those positions back to that row and takes the
 * row's saved file path. The path then decides between a file-name caption and a video-duration
 * caption. Clicks post the item to shared eventViewModel live data, then run the callbacks given
 * to setCheckBoxClick and setPhotoClick; until those are set, the default lambdas do nothing.
 */
package com.zalrania.outdoor.ui.adapter

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSubFileBean
import org.litepal.LitePal

/**
 * description ： 设备相册 child adapter
 */

class DeviceChildAdapter(data: MutableList<DeviceAlbumSubFileBean>, startCheck: Boolean, adapterPosition: Int) :
    BaseQuickAdapter<DeviceAlbumSubFileBean, BaseViewHolder>(
        R.layout.item_device_album_child,
        data
    ) {
    /**
     * Checkbox callback, called with the item and the outer group position.
     */
    private var method: (DeviceAlbumSubFileBean, Int) -> Unit = { _, _ -> }
    /**
     * Photo callback, called with the item, that row's CheckBox and the row's adapter position at
     * the moment of the click.
     */
    private var photoClick: (DeviceAlbumSubFileBean, CheckBox, Int) -> Unit = { _, _, _ -> }
    /**
     * Assigned only in init, so whether checkboxes show is fixed for the life of this adapter.
     */
    private var isStartSelect: Boolean = false
    /**
     * Position of the parent row that owns this child list; it is copied into every bound item and
     * every matching stored row.
     */
    private var outSidePosition: Int = 0

    init {
        isStartSelect = startCheck
        setAdapterAnimation(this, 1)
        isAnimationFirstOnly = true
        outSidePosition = adapterPosition
    }

    override fun convert(holder: BaseViewHolder, item: DeviceAlbumSubFileBean) {
        val tvVideoTime = holder.getView<TextView>(R.id.tvVideoTime)
        val tvFileName = holder.getView<TextView>(R.id.tvFileName)
        val progressBar = holder.getView<ProgressBar>(R.id.progressBar)
        val checkBox = holder.getView<CheckBox>(R.id.checkBox)
        val ivPhoto = holder.getView<ImageView>(R.id.ivPhoto)

        // Stamped again on every bind, so the positions follow the row the item now occupies.
        item.outSidePosition = outSidePosition
        item.childPosition = holder.adapterPosition

        if (isStartSelect) {
            checkBox.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.GONE
        }
        // A recycled CheckBox gets this item's listener before isChecked is assigned further down.
        // That assignment therefore writes into this item and never into the item the view showed
        // before.
        checkBox.setOnCheckedChangeListener { _, b ->
            item.fileIsCheck = b
        }
        // The callback runs at once, while postValue hands both values to observers later on the
        // main thread.
        checkBox.setOnClickListener {
            Log.e("tag", "点击了" + checkBox.isChecked)
            eventViewModel.selectDeviceItemData.postValue(item)
            eventViewModel.noticeDeviceAlbumSelect.postValue(true)
            method(item, outSidePosition)
        }

        // Posts the same two values as the checkbox click, then passes the CheckBox itself so the
        // callback can change it.
        ivPhoto.setOnClickListener {
            eventViewModel.selectDeviceItemData.postValue(item)
            eventViewModel.noticeDeviceAlbumSelect.postValue(true)
            photoClick(item, checkBox, holder.adapterPosition)
        }

        // A blank file name skips both the stored-row lookup and the image load.
        if (!TextUtils.isEmpty(item.fileName)) {
            // This synchronous query runs on every bind.
            val list =
                LitePal.where("fileName=?", item.fileName).find(DeviceAlbumSubFileBean::class.java)
            // With no stored row for this name, the item keeps its own path and binding
            // continues.
            if (list.isNotEmpty()) {
                // Only the first match is updated and saved, with the item's current group and row
                // positions.
                list[0].outSidePosition = outSidePosition
                list[0].childPosition = holder.adapterPosition
                list[0].save()
                Log.e("tag查询到数据：", GsonUtils.toJson(list))
                // The stored path replaces the item's own path, and the caption choice below
                // depends on it.
                item.filePath = list[0].filePath
            }
            // The suffix test is case-sensitive, so "a.MP4" takes the photo branch.
            if (item.fileName?.endsWith(".mp4") == true) {
                // Glide's frame value is in microseconds: 100 * 1000 = 100000 µs, which takes the
                // cover from 0.1 s into the video.
                Glide.with(holder.itemView.context)
                    .load(item.filePath)
                    //设置过渡效果
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    //加载视频帧作为封面
                    .frame(100 * 1000).placeholder(R.mipmap.ic_device_album_video_default)
                    .into(holder.getView<ImageView>(R.id.ivPhoto))
            } else {
                //设置过渡效果
                Glide.with(holder.itemView.context)
                    .load(item.filePath).transition(DrawableTransitionOptions.withCrossFade(500))
                    .placeholder(R.mipmap.ic_device_album_photo_default)
                    .into(holder.getView<ImageView>(R.id.ivPhoto))
            }
        }

        //  TextUtils.isEmpty(item.filePath) 本地无下载文件显示文件名不等于空代表是本地文件列表
        if (TextUtils.isEmpty(item.filePath)) {
            // With no local path, the caption shows the file name instead of a duration.
            tvVideoTime.visibility = View.GONE
            tvFileName.visibility = View.VISIBLE
            tvFileName.text = item.fileName
        } else {
            tvFileName.visibility = View.GONE
            // Here the path's suffix is tested, not the file name's.
            if (item.filePath?.endsWith(".mp4") == true) {
                try {
                    // The finally block releases the retriever even if setDataSource throws. The
                    // catch below then only prints the error, so tvVideoTime keeps its previous
                    // visibility.
                    val retr = MediaMetadataRetriever()
                    val duration = try {
                        retr.setDataSource(item.filePath) // 设置数据源
                        val time =
                            retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) // playtime
                        // The duration comes back as a millisecond string, or null when absent; a
                        // non-numeric value throws NumberFormatException, which the outer catch
                        // handles.
                        time?.toLong() // 时长单位 ms
                    } finally {
                        retr.release()
                    }
                    if (duration != null) {
                        tvVideoTime.visibility = View.VISIBLE
                        tvVideoTime.text = DatetimeUtil.formatDate(duration, DatetimeUtil.MM_SS)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                tvVideoTime.visibility = View.GONE
            }
        }
        checkBox.isChecked = item.fileIsCheck

        // A running download hides the checkbox even in select mode, overriding the visibility set
        // earlier.
        if (item.fileIsOpenDownload) {
            checkBox.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Only one callback is held; each call replaces the previous one.
     */
    fun setCheckBoxClick(method: (DeviceAlbumSubFileBean, Int) -> Unit) {
        this.method = method
    }

    fun setPhotoClick(click: (DeviceAlbumSubFileBean, CheckBox, Int) -> Unit) {
        this.photoClick = click
    }


}
