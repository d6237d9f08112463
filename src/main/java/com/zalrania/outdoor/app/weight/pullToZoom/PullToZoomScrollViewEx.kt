package com.zalrania.outdoor.app.weight.pullToZoom

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView

/**
 * A scroll view whose top is a header: a zoom view filling the header's area behind a header view
 * at its bottom, with the scroll content below them. Pulling down while the content is at its top
 * makes the header (and so the zoom view) taller by the pull; letting go shrinks it back over
 * 200 ms.
 */
class PullToZoomScrollViewEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PullToZoomBase(context, attrs) {

    private val scrollView = ScrollView(context)
    private val contentContainer = LinearLayout(context)
    private val headerContainer = FrameLayout(context)
    private var headerView: View? = null
    private var zoomView: View? = null
    private var scrollContentView: View? = null

    // The header's height before the pull; known once a pull starts.
    private var headerHeight = 0
    private var restoreAnimator: ValueAnimator? = null

    init {
        contentContainer.orientation = LinearLayout.VERTICAL
        contentContainer.addView(
            headerContainer,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        scrollView.overScrollMode = View.OVER_SCROLL_NEVER
        scrollView.addView(
            contentContainer,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        addView(
            scrollView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /** The view shown over the bottom of the zoom view; its height sets the header's height. */
    fun setHeaderView(headerView: View) {
        this.headerView?.let { headerContainer.removeView(it) }
        this.headerView = headerView
        headerContainer.addView(
            headerView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
        )
    }

    /** The view behind the header that fills it and grows with the pull. */
    fun setZoomView(zoomView: View) {
        this.zoomView?.let { headerContainer.removeView(it) }
        this.zoomView = zoomView
        headerContainer.addView(
            zoomView,
            0,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /** The content under the header, scrolled with it. */
    fun setScrollContentView(contentView: View) {
        scrollContentView?.let { contentContainer.removeView(it) }
        scrollContentView = contentView
        contentContainer.addView(
            contentView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    override fun isReadyForPullStart(): Boolean = scrollView.scrollY == 0

    override fun pullHeaderToZoom(newScrollValue: Int) {
        restoreAnimator?.cancel()
        val params = headerContainer.layoutParams
        // A wrap_content header is at rest, so its current height is the resting one.
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            headerHeight = headerContainer.height
        }
        params.height = headerHeight - newScrollValue
        headerContainer.layoutParams = params
    }

    override fun smoothScrollToTop() {
        val params = headerContainer.layoutParams
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return
        }
        val animator = ValueAnimator.ofInt(params.height, headerHeight)
        animator.duration = RESTORE_DURATION
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            val animatedParams = headerContainer.layoutParams
            animatedParams.height = if (it.animatedFraction >= 1f) {
                // Back at rest the header follows its content's height again.
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                it.animatedValue as Int
            }
            headerContainer.layoutParams = animatedParams
        }
        restoreAnimator = animator
        animator.start()
    }

    companion object {
        private const val RESTORE_DURATION = 200L
    }
}
