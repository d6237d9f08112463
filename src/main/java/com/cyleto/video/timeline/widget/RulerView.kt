package com.cyleto.video.timeline.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * A time ruler: ticks along the time line, with the time written at every fifth tick. The time
 * line's time is at the view's horizontal centre.
 */
class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    internal var timeLineValue: TimeLineBaseValue? = null

    private val density = resources.displayMetrics.density
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9f, resources.displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        val timeLine = timeLineValue ?: return
        if (timeLine.duration <= 0L || width == 0) return
        val centerX = width / 2f
        // The smallest step that keeps ticks at least 8 dp apart.
        val step = TICK_STEPS.firstOrNull { timeLine.time2px(it) >= 8f * density } ?: TICK_STEPS.last()
        val firstVisible = maxOf(0L, timeLine.time - timeLine.px2time(centerX))
        val lastVisible = minOf(timeLine.duration, timeLine.time + timeLine.px2time(width - centerX))
        var tick = firstVisible / step * step
        val minorHeight = height * 0.25f
        val majorHeight = height * 0.5f
        while (tick <= lastVisible) {
            val x = centerX + timeLine.time2px(tick - timeLine.time)
            val major = (tick / step) % 5 == 0L
            canvas.drawLine(x, 0f, x, if (major) majorHeight else minorHeight, tickPaint)
            if (major) {
                canvas.drawText(formatTime(tick), x + 2 * density, height - 2 * density, textPaint)
            }
            tick += step
        }
    }

    /** m:ss, with tenths when the time is not on a whole second. */
    private fun formatTime(ms: Long): String {
        val seconds = ms / 1000
        val text = "%d:%02d".format(seconds / 60, seconds % 60)
        val tenths = (ms % 1000) / 100
        return if (ms % 1000 == 0L) text else "$text.$tenths"
    }

    private companion object {
        val TICK_STEPS = longArrayOf(100, 200, 500, 1000, 2000, 5000, 10000, 30000, 60000, 120000, 300000, 600000)
    }
}
