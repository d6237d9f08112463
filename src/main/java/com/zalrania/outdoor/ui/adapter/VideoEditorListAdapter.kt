/*
 * Shows the clips queued for video editing as a numbered vertical timeline. Each row's number and
 * its top and bottom connector lines depend on its adapter position, so adding a row means
 * redrawing its neighbours as well. The selected clip's row expands to show its seek bar layout.
 * The rows live in the adapter's own list, which getDataList exposes and addData appends to.
 */
package com.zalrania.outdoor.ui.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.data.model.bean.VideoEditorListBean

/**
 * 视频编辑列表
 */
class VideoEditorListAdapter(data: MutableList<VideoEditorListBean>?) :
    BaseQuickAdapter<VideoEditorListBean, BaseViewHolder>(R.layout.item_video_editor, data) {

    init {
        setAdapterAnimation(1)
        // Rows animate only the first time they appear and not when they scroll back into view.
        isAnimationFirstOnly = true
    }

    /**
     * Holds the CPU thread pool from ThreadUtils, fetched when the adapter is created.
     */
    var mPool = ThreadUtils.getCpuPool()

    /**
     * Returns the adapter's backing list itself. Changes made through it alter the rows but only
     * show after a notify call.
     */
    fun getDataList(): MutableList<VideoEditorListBean>? {
        return data
    }

    /**
     * The path is wrapped in a new bean with its other fields left at their defaults. A full
     * refresh is used because the previous last row must now show its bottom line.
     */
    fun addData(path: String) {
        val videoEditorListBean = VideoEditorListBean(videoPath = path)
        data.add(videoEditorListBean)
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: VideoEditorListBean) {
        Log.e("tag111", "${helper.adapterPosition}-----------${item.videoPath}")
        val topLine = helper.getView<View>(R.id.topLine)
        val bottomLine = helper.getView<View>(R.id.bottomLine)
        val tvNum = helper.getView<TextView>(R.id.tvNum)
        val positionIcon = helper.getView<ImageView>(R.id.positionIcon)
        val childRecycleView = helper.getView<RecyclerView>(R.id.childRecycleView)
        val seekBarLayout = helper.getView<LinearLayout>(R.id.seekBarLayout)
        // A null videoIsSelect counts as unselected, which hides the seek bar and uses the plain
        // number background.
        if (item.videoIsSelect == true) {
            seekBarLayout.visibility = View.VISIBLE
            tvNum.setBackgroundResource(R.drawable.bg_808080)
            tvNum.setTextColor(helper.itemView.context.resources.getColor(R.color.video_editor_index_select_bg_color))

        } else {
            seekBarLayout.visibility = View.GONE
            tvNum.setBackgroundResource(R.drawable.bg_cccccc)
            tvNum.setTextColor(helper.itemView.context.resources.getColor(R.color.video_editor_index_unselect_bg_color))
        }
        // Position 0 shows "1". Because the number follows position, removing or moving rows needs
        // a refresh for the labels to stay in sequence.
        tvNum.text = (helper.adapterPosition + 1).toString()
        // The first row hides its top line and the last row hides its bottom line. With a single
        // clip, both lines are hidden.
        if (helper.adapterPosition == 0) {
            topLine.gone()
        } else {
            topLine.visible()
        }
        if (helper.adapterPosition == data.size - 1) {
            bottomLine.gone()
        } else {
            bottomLine.visible()
        }
    }

}
