/*
 * Looks up the views of one zoomable video timeline row once, when the holder is built, so an
 * adapter can bind them. These are the zoom layout, the move-editor controls, the frame strip, the
 * selection area, the ruler and the frame line. Each holder creates its own TimeLineBaseValue, so
 * rows do not share timeline values.
 */
package com.zalrania.outdoor.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.cyleto.video.timeline.widget.RulerView
import com.cyleto.video.timeline.widget.SelectAreaView
import com.cyleto.video.timeline.widget.TimeLineBaseValue
import com.cyleto.video.timeline.widget.VideoFrameRecyclerView
import com.cyleto.video.timeline.widget.ZoomFrameLayout

class VideoEditorZoomFrameHolder(view: View) : BaseViewHolder(view) {
    var zoomFrameLayout: ZoomFrameLayout =getView(R.id.zoomFrameLayout)
    var llMoveEditor: LinearLayout =getView(R.id.llMoveEditor)
    var tvMoveEditor:ImageView =getView(R.id.tvMoveEditor)
    var rvFrame: VideoFrameRecyclerView =getView(R.id.rvFrame)
    var selectAreaView: SelectAreaView =getView(R.id.selectAreaView)
    var rulerView: RulerView =getView(R.id.rulerView)
    var lineFrame: View =getView(R.id.lineFrame)
    val timeLineValue: TimeLineBaseValue =TimeLineBaseValue()

}
