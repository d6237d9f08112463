package com.cyleto.video.timeline.listener

/**
 * What a time line (ZoomFrameLayout) reports to its player while it is scrolled.
 */
interface VideoPlayerOperate {

    /** The user started dragging the time line. */
    fun startTrackingTouch()

    /** The drag ended (after any fling) at [ms] on the time line. */
    fun stopTrackingTouch(ms: Long)

    /** The time line now shows [timeMs] at its centre line, by touch or by scrollByTime. */
    fun updateTimeByScroll(timeMs: Long)

    /** A new time line value was handed to the time line. */
    fun updateVideoInfo()
}
