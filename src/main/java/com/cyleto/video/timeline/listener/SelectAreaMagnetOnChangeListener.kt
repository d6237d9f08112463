package com.cyleto.video.timeline.listener

import android.content.Context
import com.cyleto.video.timeline.widget.TimeLineBaseValue
import kotlin.math.abs

/**
 * Change listener of a SelectAreaView whose edges snap, like a magnet, to the time line's centre
 * line (the playhead). An edge that comes within [getTimeJumpOffset] of the playhead jumps onto
 * it ([checkTimeJump]) and then holds there ([filterOnChange]) until the drag has moved more than
 * that distance again. Results are kept inside [startTimeEdge]..[endTimeEdge].
 */
abstract class SelectAreaMagnetOnChangeListener(protected val context: Context) {

    /** Lowest time an edge may snap to. */
    var startTimeEdge = 0L

    /** Highest time an edge may snap to. */
    var endTimeEdge = Long.MAX_VALUE

    /** True after an edge jumped onto the playhead, until the drag pulls it away. */
    private var magnetHold = false

    /** Offsets swallowed since the edge snapped. */
    private var heldOffset = 0L

    abstract fun getTimeLineValue(): TimeLineBaseValue

    /** The snap distance in time line milliseconds. */
    abstract fun getTimeJumpOffset(): Long

    /**
     * An edge was dragged: [startOffset] moves the start, [endOffset] the end, in time line
     * milliseconds. Returns whether the edge really moved.
     */
    abstract fun onChange(startOffset: Long, endOffset: Long, fromUser: Boolean): Boolean

    open fun onTouchDown() {
    }

    open fun onTouchUp() {
    }

    /** Called by the view when a handle is grabbed: a new drag starts unheld. */
    internal fun resetMagnet() {
        magnetHold = false
        heldOffset = 0L
    }

    /**
     * True when this change is to be dropped: it moves nothing, or the edge is held by the magnet
     * and the drag since the snap is still within the snap distance.
     */
    fun filterOnChange(startOffset: Long, endOffset: Long): Boolean {
        if (startOffset == 0L && endOffset == 0L) return true
        if (!magnetHold) return false
        heldOffset += startOffset + endOffset
        if (abs(heldOffset) <= getTimeJumpOffset()) return true
        magnetHold = false
        heldOffset = 0L
        return false
    }

    /**
     * The time an edge at [time] should take: the playhead's time when the edge, moving towards
     * it ([moveLeft] tells the direction), is within the snap distance of it; otherwise [time].
     * The result is kept within [startTimeEdge]..[endTimeEdge].
     */
    fun checkTimeJump(time: Long, moveLeft: Boolean): Long {
        val target = getTimeLineValue().time
        val distance = if (moveLeft) time - target else target - time
        var result = time
        if (distance > 0 && distance <= getTimeJumpOffset()) {
            result = target
            magnetHold = true
            heldOffset = 0L
        }
        return result.coerceIn(startTimeEdge, maxOf(startTimeEdge, endTimeEdge))
    }
}
