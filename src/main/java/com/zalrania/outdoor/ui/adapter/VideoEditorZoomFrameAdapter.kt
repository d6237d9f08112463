/*
 * Binds each video clip to a row that shows a still thumbnail, a zoomable strip of frames and a
 * trim selection area, and keeps the clip's trim bounds, the row's timeline value and the outer
 * editor listener in step. All wiring happens in convert, which attaches fresh per-row listeners
 * on every bind. A tap listener makes the tapped clip the only selected one, and a scroll listener
 * pauses or seeks frame decoding. A time-change listener forwards scroll positions, and a
 * selection-area listener moves startAtMs and endAtMs. Old listeners are kept in view tags so a
 * recycled holder drops them before new ones are added.
 */
package com.zalrania.outdoor.ui.adapter

import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.jetpackmvvm.util.LogUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.zalrania.outdoor.R
import com.zalrania.outdoor.ui.holder.VideoEditorZoomFrameHolder
import com.zalrania.outdoor.ui.listener.VideoEditorListener
import com.cyleto.video.timeline.bean.VideoClip
import com.cyleto.video.timeline.listener.OnFrameClickListener
import com.cyleto.video.timeline.listener.SelectAreaMagnetOnChangeListener
import com.cyleto.video.timeline.listener.VideoPlayerOperate
import com.cyleto.video.timeline.widget.SelectAreaView
import com.cyleto.video.timeline.widget.TimeLineBaseValue
import com.cyleto.video.util.Utils

/**
 * Also a DraggableModule so rows can be reordered by dragging; that dragging is switched off while
 * a trim edge is held.
 */
class VideoEditorZoomFrameAdapter(data: MutableList<VideoClip>) : BaseQuickAdapter<VideoClip, VideoEditorZoomFrameHolder>(R.layout.item_video_zoom_frame_layout,data), DraggableModule {
    /**
     * Optional; every callback goes through a null check, so nothing is reported before it is set.
     */
    private var videoEditorListener: VideoEditorListener? = null
    /**
     * Time of the last accepted tap, shared by all rows, so taps on different rows within 300 ms
     * of each other also count as one.
     */
    private var onclickTime : Long  = 0

    fun setVideoEditorListener(videoEditorListener: VideoEditorListener) {
        this.videoEditorListener = videoEditorListener
    }

    /**
     * Runs for fresh and recycled holders alike, which is why every listener added here first has
     * its previous instance removed.
     */
    override fun convert(holder: VideoEditorZoomFrameHolder, item: VideoClip) {

        // Only the selected clip shows its outline frame.
        if(item.isSelected){
            holder.lineFrame.visibility = View.VISIBLE
        }else{
            holder.lineFrame.visibility = View.GONE
        }

        holder.selectAreaView.setIsEditStatus(item.isSelected)

        // The thumbnail is one still decoded from the clip's source file at frame time 1000L, not
        // from the trimmed range.
        Glide.with(context).asBitmap().load(item.originalFilePath).frame(1000L).into(holder.tvMoveEditor)

        // The selection area works in clip-local time, from 0 to the clip's current duration,
        // inset by half the strip's duration space on each side.
        holder.selectAreaView.startTime = 0L
        holder.selectAreaView.endTime = item.durationMs
        holder.selectAreaView.setOffsetStart(holder.rvFrame.halfDurationSpace)
        holder.selectAreaView.setOffsetEnd(holder.rvFrame.halfDurationSpace)
        holder.rvFrame.setHasBorder(false)
        // A very high cap for view type 0 keeps frame views pooled rather than discarded while the
        // strip scrolls.
        holder.rvFrame.recycledViewPool.setMaxRecycledViews(0, 100000)

        val context = holder.rvFrame.context
        val pw: Int = Utils.getScreenWidth(context)
        // Half a screen of padding on each side lets the first and last frames scroll to the
        // screen centre; a 1080 px wide screen gives 540 px on each side.
        val padding = pw / 2
        holder.rvFrame.setPadding(padding, 0, padding, 0)
        // The plain tag holds the tap listener from an earlier bind of this holder; removing it
        // stops listeners from piling up.
        if (holder.rvFrame.tag != null) {
            holder.rvFrame.removeOnItemTouchListener(holder.rvFrame.tag as OnFrameClickListener)
        }

        val timeChangeListener: VideoPlayerOperate = object : VideoPlayerOperate {
            // Scroll time is clip-local, and adding startAtMs turns it into a position in the
            // source file. For example, 2000 ms into a clip trimmed to start at 5000 gives 7000.
            // Only the selected clip reports it.
            override fun updateTimeByScroll(timeMs: Long) {
                var time = timeMs
                time += item.startAtMs
                item.setCurrentStartTime(time)
                if (item.isSelected) {
                    videoEditorListener?.let {
                        videoEditorListener!!.zoomFrameScrollListener(time,item.originalDurationMs)
                    }
                }
            }
            override fun updateVideoInfo() {
            }
            // The touch start and stop events are passed on as they are; the ms value given to
            // stopTrackingTouch is not forwarded.
            override fun startTrackingTouch() {
                LogUtils.debugInfo("开始startTrackingTouch")
                videoEditorListener?.let {
                    videoEditorListener!!.startTrackingTouch()
                }
            }

            override fun stopTrackingTouch(ms: Long) {
                LogUtils.debugInfo("开始stopTrackingTouch")
                videoEditorListener?.let {
                    videoEditorListener!!.stopTrackingTouch()
                }
            }
        }
        holder.zoomFrameLayout.setTimeChangeListener(timeChangeListener)

        val itemTouchListener: OnFrameClickListener = object : OnFrameClickListener(holder.rvFrame) {
            // Taps are debounced against the shared time: after a tap at 1000 ms, a tap at 1200 ms
            // is ignored because 1200 < 1300. The time is stored before the selected check, so a
            // tap on the already selected clip still opens a new window.
            override fun onClick(e: MotionEvent): Boolean {
                //记录此次时间
                val curTime = System.currentTimeMillis()
                if (curTime < onclickTime + 300) {
                    return true
                }
                onclickTime = curTime

                if (item.isSelected){
                    return true
                }
                // Clears the selection on every clip but resets edit status only on rows that are
                // on screen; getViewByPosition gives null for the rest, and those pick up
                // isSelected on their next bind.
                for (i in data.indices) {
                    data[i].isSelected = false
                    val selectAreaView = getViewByPosition(i, R.id.selectAreaView) as SelectAreaView?
                    if(selectAreaView != null){
                        selectAreaView.setIsEditStatus(false)
                    }
                }

                item.isSelected = true

                LogUtils.debugInfo("触发次数=====")

                holder.selectAreaView.setIsEditStatus(true)
                videoEditorListener?.let {
                    videoEditorListener!!.selectVideoListener(item)
                }

                // Rebinds every row so the outline visibility and edit state match the new single
                // selection.
                notifyDataSetChanged()
                return false
            }
            override fun onLongClick(e: MotionEvent): Boolean {
                return false
            }
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                return true
            }
        }
        LogUtils.debugInfo("触发次数2222=====" + getItemPosition(item))

        // Stored in the plain tag so the next bind of this holder can find and remove it.
        holder.rvFrame.addOnItemTouchListener(itemTouchListener)
        holder.rvFrame.tag  = itemTouchListener

        (holder.rvFrame.getTag(R.id.selectAreaView) as? RecyclerView.OnScrollListener)?.let {
            holder.rvFrame.removeOnScrollListener(it)
        }
        // The view id is used here only as a tag key. Frame decoding is paused while the strip is
        // dragged or settling and seeks once it is idle, so frames are decoded only for the
        // position where scrolling stopped.
        val frameScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        Log.e("kzg", "**************SCROLL_STATE_IDLE")
                        holder.rvFrame.getAvFrameHelper()?.seek()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        holder.rvFrame.getAvFrameHelper()?.pause()
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        holder.rvFrame.getAvFrameHelper()?.pause()
                    }
                }
            }
        }
        holder.rvFrame.addOnScrollListener(frameScrollListener)
        holder.rvFrame.setTag(R.id.selectAreaView, frameScrollListener)
        // 只含当前片段的列表
        val videoDataList = arrayListOf<VideoClip>()
        videoDataList.add(item)

        // The timeline value must be attached to the zoom layout before the dispatch calls, which
        // push it and the scale to the strip and ruler.
        holder.zoomFrameLayout.setScaleEnable(true)
        holder.rvFrame.setVideoData(videoDataList)
        holder.zoomFrameLayout.setTimeLineValue(holder.timeLineValue)
        holder.zoomFrameLayout.dispatchTimeLineValue()
        holder.zoomFrameLayout.dispatchScaleChange()
        holder.rvFrame.rebindFrameInfo()

       // Sets the timeline duration to the clip's duration and clamps the current time into it. A
       // timeline that still had zero duration gets its standard pixels per second reset, and one
       // that already had a duration is refitted to the screen; the result is then dispatched
       // again.
       holder.timeLineValue.let {
           val nowDurationIsZero = it.duration == 0L
           it.duration = item.durationMs
           if (it.time > it.duration) {
               it.time = it.duration
           }
           if (nowDurationIsZero) {
               it.resetStandPxInSecond()
           } else {
               it.fitScaleForScreen()
           }
           holder.zoomFrameLayout.dispatchTimeLineValue()
           holder.zoomFrameLayout.dispatchScaleChange()
       }

        // The fields below hold state for one touch on the selection area.
        holder.selectAreaView.setOnChangeListener(object : SelectAreaMagnetOnChangeListener(holder.selectAreaView.context) {

            private val timeLineValue = holder.timeLineValue
            var isOperateAreaSelect = false
            var downStartAtMs = 0L
            var downEndAtMs = 0L

            // Stays 1f in this listener, so offsets map one to one onto clip milliseconds.
            var downSpeed = 1f

            override fun getTimeLineValue(): TimeLineBaseValue {
                return timeLineValue
            }

            override fun getTimeJumpOffset(): Long {
                return holder.selectAreaView.eventHandle.timeJumpOffset
            }

            // Handles the start edge first and returns at once, so when both offsets are non-zero
            // only the start edge moves in this call. The result tells whether a bound really
            // moved.
            override fun onChange(startOffset: Long, endOffset: Long, fromUser: Boolean): Boolean {
                if (filterOnChange(startOffset, endOffset)) return true

                if (startOffset != 0L) {
                    val oldStartAtMs = item.startAtMs
                    // The offset is applied first. checkTimeJump then snaps it, and the difference
                    // from the current startTime is added as a correction. Finally it is clamped
                    // to the range from 0 to endAtMs minus the minimum clip time; with endAtMs
                    // 8000 and a minimum of 1000, the start can be at most 7000.
                    item.startAtMs += (startOffset * downSpeed).toLong()

                    item.startAtMs += checkTimeJump(holder.selectAreaView.startTime, startOffset < 0) - holder.selectAreaView.startTime
                    if (item.startAtMs < 0) {
                        item.startAtMs = 0L
                    }
                    if (item.startAtMs > item.endAtMs - this.timeLineValue.getMinClipTime()) {
                        item.startAtMs = item.endAtMs - this.timeLineValue.getMinClipTime()
                    }
                    // The right edge follows the new duration, since the selection always starts
                    // at startTime.
                    holder.selectAreaView.endTime = holder.selectAreaView.startTime  + item.durationMs
                    val realOffsetStart = item.startAtMs - oldStartAtMs

                    //fromUser 时按实际偏移回退当前时间
                    if (fromUser) {
                        this.timeLineValue.time -= (realOffsetStart / downSpeed).toLong()
                        // With time 300 and a real offset of 500, the time would become -200, so
                        // it is clamped to 0.
                        if (this.timeLineValue.time < 0L) {
                            this.timeLineValue.time = 0L
                        }
                    }
                    this.timeLineValue.let {
                        val nowDurationIsZero = it.duration == 0L
                        it.duration = item.durationMs

                        if (it.time > it.duration) {
                            it.time = it.duration
                        }
                        if (nowDurationIsZero) {
                            it.resetStandPxInSecond()
                        } else {
                            it.fitScaleForScreen()
                        }
                        holder.zoomFrameLayout.dispatchTimeLineValue()
                        holder.zoomFrameLayout.dispatchScaleChange()
                    }

                    holder.rvFrame.rebindFrameInfo()
                    holder.rulerView.invalidate()
                    holder.selectAreaView.invalidate()
                    videoEditorListener?.let {
                        videoEditorListener!!.videoEditorStartScroll(item.startAtMs,item.endAtMs)
                    }
                    // Dragging left when startAtMs is already 0 gives a real offset of 0 and
                    // returns false.
                    return realOffsetStart != 0L
                }

                if (endOffset != 0L) {
                    val oldEndAtMs = item.endAtMs
                    // Same steps as for the start edge. The minimum-length clamp is applied before
                    // the originalDurationMs clamp, so the source length wins if they conflict.
                    item.endAtMs += (endOffset * downSpeed).toLong()

                    // Updated before the snap so checkTimeJump tests the moved edge rather than
                    // the old one.
                    holder.selectAreaView.endTime = holder.selectAreaView.startTime  + item.durationMs
                    item.endAtMs += checkTimeJump(holder.selectAreaView.endTime, endOffset < 0) - holder.selectAreaView.endTime
                    if (item.endAtMs < item.startAtMs + this.timeLineValue.getMinClipTime()) {
                        item.endAtMs = item.startAtMs + this.timeLineValue.getMinClipTime()
                    }
                    if (item.endAtMs > item.originalDurationMs) {
                        item.endAtMs = item.originalDurationMs
                    }

                    holder.selectAreaView.endTime = holder.selectAreaView.startTime  + item.durationMs
                    val realOffsetEnd = item.endAtMs - oldEndAtMs

                    // Unlike the start edge, the playhead moves by the real end offset only when
                    // the change is not from the user.
                    if (!fromUser) {
                        this.timeLineValue.time += (realOffsetEnd / downSpeed).toLong()
                        if (this.timeLineValue.time < 0L) {
                            this.timeLineValue.time = 0L
                        }
                    }
                    this.timeLineValue.let {
                        val nowDurationIsZero = it.duration == 0L
                        it.duration = item.durationMs
                        if (it.time > it.duration) {
                            it.time = it.duration
                        }
                        if (nowDurationIsZero) {
                            it.resetStandPxInSecond()
                        } else {
                            it.fitScaleForScreen()
                        }
                        holder.zoomFrameLayout.dispatchTimeLineValue()
                        holder.zoomFrameLayout.dispatchScaleChange()
                    }

                    holder.rvFrame.rebindFrameInfo()
                    holder.rulerView.invalidate()
                    holder.selectAreaView.invalidate()

                    // Reports end trimming; start trimming goes to videoEditorStartScroll.
                    videoEditorListener?.let {
                        videoEditorListener!!.videoEditorEndScroll(item.startAtMs,item.endAtMs)
                    }
                    return realOffsetEnd != 0L
                }
                return false
            }

            override fun onTouchDown() {

                // Row reordering is turned off so that a trim gesture is not taken as a drag of
                // the whole row.
                this@VideoEditorZoomFrameAdapter.draggableModule.isDragEnabled = false

                isOperateAreaSelect = true
                // Each touch starts with snapping edges that allow any time from 0 upward.
                startTimeEdge = 0L
                endTimeEdge = Long.MAX_VALUE
                downStartAtMs = item.startAtMs
                downEndAtMs = item.endAtMs
            }

            override fun onTouchUp() {
                // Turns reordering back on and reports the final bounds once the finger lifts.
                this@VideoEditorZoomFrameAdapter.draggableModule.isDragEnabled = true


                isOperateAreaSelect = false

                videoEditorListener?.let {
                    videoEditorListener!!.videoEditorScroll(item.startAtMs,item.endAtMs)
                }
            }
        })
    }
}
