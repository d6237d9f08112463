package com.zalrania.outdoor.app.weight.recyclerview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zalrania.outdoor.R

/**
 * Description:  列表底部的加载更多视图
 * A spinner and one line of text under the last item. It shows nothing until the list reports a
 * state: loading, no more pages, an error, or (when auto load is off) a tap-to-load prompt.
 */
class DefineLoadMoreView(context: Context) : LinearLayout(context), SwipeRecyclerView.LoadMoreView,
    View.OnClickListener {

    private val progressBar: ProgressBar
    private val tvMessage: TextView

    // Set only while the tap-to-load prompt is shown.
    private var loadMoreListener: SwipeRecyclerView.LoadMoreListener? = null

    init {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleSmall)
        tvMessage = TextView(context)
        val verticalPadding = (12 * density).toInt()
        tvMessage.setPadding((8 * density).toInt(), verticalPadding, 0, verticalPadding)
        addView(progressBar, LayoutParams((20 * density).toInt(), (20 * density).toInt()))
        addView(tvMessage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        showNothing()
        setOnClickListener(this)
    }

    override fun onLoading() {
        loadMoreListener = null
        progressBar.visibility = View.VISIBLE
        showText(context.getString(R.string.loading))
    }

    /**
     * With more pages to come the footer stays empty until the next load starts. Without, it says
     * there is no more, unless this page was empty (the page then shows its empty view).
     */
    override fun onLoadFinish(dataEmpty: Boolean, hasMore: Boolean) {
        loadMoreListener = null
        if (!hasMore && !dataEmpty) {
            progressBar.visibility = View.GONE
            showText(context.getString(R.string.load_more_no_more))
        } else {
            showNothing()
        }
    }

    override fun onWaitToLoadMore(loadMoreListener: SwipeRecyclerView.LoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
        progressBar.visibility = View.GONE
        showText(context.getString(R.string.load_more_click))
    }

    override fun onLoadError(errorCode: Int, errorMessage: String?) {
        loadMoreListener = null
        progressBar.visibility = View.GONE
        showText(if (errorMessage.isNullOrEmpty()) context.getString(R.string.load_fail) else errorMessage)
    }

    override fun onClick(v: View?) {
        loadMoreListener?.let {
            onLoading()
            it.onLoadMore()
        }
    }

    private fun showText(text: String) {
        tvMessage.text = text
        tvMessage.visibility = View.VISIBLE
    }

    private fun showNothing() {
        progressBar.visibility = View.GONE
        tvMessage.visibility = View.GONE
    }
}
