package com.zalrania.outdoor.app.weight.pullToZoom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The touch side of a pull-to-zoom view. While the subclass's content is at its top, a downward
 * drag is taken over: each move calls [pullHeaderToZoom] with the pull distance (divided by a
 * friction of 2, as a negative value) and reports it to the [OnPullZoomListener]; letting go calls
 * [smoothScrollToTop] and reports the end of the pull.
 */
abstract class PullToZoomBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var onPullZoomListener: OnPullZoomListener? = null
    private var isBeingDragged = false
    private var isZooming = false
    private var initialMotionY = 0f
    private var lastMotionX = 0f
    private var lastMotionY = 0f

    init {
        orientation = VERTICAL
    }

    fun setOnPullZoomListener(onPullZoomListener: OnPullZoomListener) {
        this.onPullZoomListener = onPullZoomListener
    }

    /** True when the content is scrolled to its very top, so a downward drag pulls the zoom view. */
    protected abstract fun isReadyForPullStart(): Boolean

    /** Shows the header pulled by [newScrollValue] pixels (0 or less; further down is more negative). */
    protected abstract fun pullHeaderToZoom(newScrollValue: Int)

    /** Brings the header back to its resting size once the pull is let go. */
    protected abstract fun smoothScrollToTop()

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isBeingDragged = false
                if (isReadyForPullStart()) {
                    initialMotionY = event.y
                    lastMotionY = event.y
                    lastMotionX = event.x
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isBeingDragged && isReadyForPullStart()) {
                    val dy = event.y - lastMotionY
                    val dx = event.x - lastMotionX
                    // Only a mainly vertical drag downwards starts a pull; it is measured from here.
                    if (dy > touchSlop && abs(dy) > abs(dx)) {
                        initialMotionY = event.y
                        lastMotionY = event.y
                        isBeingDragged = true
                    }
                } else if (!isBeingDragged) {
                    // Still scrolling the content: a pull may start from wherever the top is reached.
                    lastMotionY = event.y
                    lastMotionX = event.x
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isBeingDragged = false
        }
        return isBeingDragged
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isReadyForPullStart()) {
                    initialMotionY = event.y
                    lastMotionY = event.y
                    lastMotionX = event.x
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isBeingDragged) {
                    lastMotionY = event.y
                    lastMotionX = event.x
                    val newScrollValue = (min(initialMotionY - lastMotionY, 0f) / FRICTION).roundToInt()
                    pullHeaderToZoom(newScrollValue)
                    onPullZoomListener?.onPullZooming(newScrollValue)
                    isZooming = true
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isBeingDragged) {
                    isBeingDragged = false
                    if (isZooming) {
                        smoothScrollToTop()
                        onPullZoomListener?.onPullZoomEnd()
                        isZooming = false
                    }
                    return true
                }
            }
        }
        return false
    }

    interface OnPullZoomListener {
        fun onPullZooming(newScrollValue: Int)
        fun onPullZoomEnd()
    }

    companion object {
        private const val FRICTION = 2.0f
    }
}
