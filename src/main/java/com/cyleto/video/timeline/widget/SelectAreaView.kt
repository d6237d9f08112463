package com.cyleto.video.timeline.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.cyleto.video.timeline.listener.SelectAreaMagnetOnChangeListener

/**
 * The selected range [startTime]..[endTime] of a time line, drawn as a frame over the frame strip
 * while in edit status, with a drag handle outside each end. Dragging a handle reports the move
 * to the change listener in time line milliseconds; the listener decides the new range. Touches
 * away from the handles pass through to the views below.
 */
class SelectAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var startTime = 0L
    var endTime = 0L

    internal var timeLineValue: TimeLineBaseValue? = null

    val eventHandle = EventHandle()

    private var isEditStatus = false
    private var offsetStart = 0
    private var offsetEnd = 0
    private var onChangeListener: SelectAreaMagnetOnChangeListener? = null

    private val density = resources.displayMetrics.density
    private val handleWidth = 12 * density
    private val touchSlop = 8 * density
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.WHITE
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val gripPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = 2 * density
    }

    fun setIsEditStatus(isEditStatus: Boolean) {
        this.isEditStatus = isEditStatus
        invalidate()
    }

    /** Pixels the frame reaches beyond the start time. */
    fun setOffsetStart(offset: Int) {
        offsetStart = offset
        invalidate()
    }

    /** Pixels the frame reaches beyond the end time. */
    fun setOffsetEnd(offset: Int) {
        offsetEnd = offset
        invalidate()
    }

    fun setOnChangeListener(listener: SelectAreaMagnetOnChangeListener?) {
        onChangeListener = listener
    }

    private fun timeLine(): TimeLineBaseValue? = timeLineValue ?: onChangeListener?.getTimeLineValue()

    /** x of [time], with the time line's current time at the centre. */
    private fun timeToX(timeLine: TimeLineBaseValue, time: Long): Float =
        width / 2f + timeLine.time2px(time - timeLine.time)

    override fun onDraw(canvas: Canvas) {
        if (!isEditStatus) return
        val timeLine = timeLine() ?: return
        val left = timeToX(timeLine, startTime) - offsetStart
        val right = timeToX(timeLine, endTime) + offsetEnd
        val half = framePaint.strokeWidth / 2
        canvas.drawRect(left, half, right, height - half, framePaint)
        canvas.drawRect(left - handleWidth, 0f, left, height.toFloat(), handlePaint)
        canvas.drawRect(right, 0f, right + handleWidth, height.toFloat(), handlePaint)
        val gripTop = height * 0.35f
        val gripBottom = height * 0.65f
        canvas.drawLine(left - handleWidth / 2, gripTop, left - handleWidth / 2, gripBottom, gripPaint)
        canvas.drawLine(right + handleWidth / 2, gripTop, right + handleWidth / 2, gripBottom, gripPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = eventHandle.onTouchEvent(event)

    /** Handles the drags of the two handles. */
    inner class EventHandle {

        /** The magnet's reach: 8 dp in time line milliseconds at the current scale. */
        val timeJumpOffset: Long
            get() = timeLine()?.px2time(8 * density) ?: 0L

        private var dragging = NONE
        private var lastX = 0f
        private var pendingPx = 0f

        fun onTouchEvent(event: MotionEvent): Boolean {
            val listener = onChangeListener
            val timeLine = timeLine()
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    if (!isEditStatus || listener == null || timeLine == null) return false
                    val startX = timeToX(timeLine, startTime)
                    val endX = timeToX(timeLine, endTime)
                    val left = startX - offsetStart
                    val right = endX + offsetEnd
                    dragging = when {
                        event.x in (left - handleWidth - touchSlop)..(left + touchSlop) -> START
                        event.x in (right - touchSlop)..(right + handleWidth + touchSlop) -> END
                        else -> NONE
                    }
                    if (dragging == NONE) return false
                    lastX = event.x
                    pendingPx = 0f
                    parent?.requestDisallowInterceptTouchEvent(true)
                    listener.resetMagnet()
                    listener.onTouchDown()
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (dragging == NONE || listener == null || timeLine == null) return false
                    // The finger's move, in time, is the handle's move. The handle need not stay
                    // under the finger: the time line may shift under it (the playhead stays in
                    // the clip). Parts of a millisecond are carried to the next move.
                    pendingPx += event.x - lastX
                    lastX = event.x
                    val offset = timeLine.px2time(pendingPx)
                    if (offset != 0L) {
                        pendingPx -= timeLine.time2px(offset)
                        if (dragging == START) {
                            listener.onChange(offset, 0L, true)
                        } else {
                            listener.onChange(0L, offset, true)
                        }
                        invalidate()
                    }
                    return true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging == NONE) return false
                    dragging = NONE
                    parent?.requestDisallowInterceptTouchEvent(false)
                    listener?.onTouchUp()
                    invalidate()
                    return true
                }
            }
            return dragging != NONE
        }
    }

    private companion object {
        const val NONE = 0
        const val START = 1
        const val END = 2
    }
}
