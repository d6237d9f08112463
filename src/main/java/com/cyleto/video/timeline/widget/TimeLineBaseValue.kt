package com.cyleto.video.timeline.widget

import android.content.res.Resources
import kotlin.math.max
import kotlin.math.min

/**
 * The state one time line shares with its views: its length, the time under its centre line and
 * its scale in pixels per second.
 */
class TimeLineBaseValue {

    /** Length of the time line in milliseconds. */
    var duration = 0L

    /** Time under the centre line in milliseconds, 0..duration. */
    var time = 0L

    /** The standard scale: 60 dp for one second. */
    private val standPxInSecond = 60f * Resources.getSystem().displayMetrics.density

    /** Current scale. */
    var pxInSecond = standPxInSecond
        private set

    /** Sets the scale back to the standard one, then fits it to the screen. */
    fun resetStandPxInSecond() {
        pxInSecond = standPxInSecond
        fitScaleForScreen()
    }

    /**
     * Keeps the scale in range: zoomed out at most until the whole time line fits in half a screen
     * (the part right of the centre line), but never forced above the standard scale, and zoomed
     * in at most ten times the standard scale.
     */
    fun fitScaleForScreen() {
        pxInSecond = pxInSecond.coerceIn(minPxInSecond(), maxPxInSecond())
    }

    /** Multiplies the scale by [factor] within the range [fitScaleForScreen] keeps. */
    fun scale(factor: Float) {
        pxInSecond *= factor
        fitScaleForScreen()
    }

    /** Shortest clip a trim may leave, in milliseconds. */
    fun getMinClipTime(): Long = 1000L

    fun time2px(ms: Long): Float = ms * pxInSecond / 1000f

    fun px2time(px: Float): Long = (px * 1000f / pxInSecond).toLong()

    private fun minPxInSecond(): Float {
        if (duration <= 0L) return standPxInSecond
        val halfScreen = Resources.getSystem().displayMetrics.widthPixels / 2f
        return max(1f, min(standPxInSecond, halfScreen * 1000f / duration))
    }

    private fun maxPxInSecond(): Float = standPxInSecond * 10f
}
