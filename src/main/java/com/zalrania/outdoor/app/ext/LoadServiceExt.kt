package com.zalrania.outdoor.app.ext

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.network.stateCallback.ListDataUiState
import com.zalrania.outdoor.app.weight.loadCallBack.EmptyCallback
import com.zalrania.outdoor.app.weight.loadCallBack.ErrorCallback
import com.zalrania.outdoor.app.weight.loadCallBack.LoadingCallback

/**
 * Registers [view] with LoadSir, so it can be swapped with the loading, empty and error pages
 * (set up in App). It starts out showing [view] itself. A tap on the empty or error page runs
 * [callback], usually to load again; a tap on the loading page does nothing.
 */
fun loadServiceInit(view: View, callback: () -> Unit): LoadService<Any> {
    return LoadSir.getDefault().register(view) { callback.invoke() }
}

/**
 * Registers this view with LoadSir, see [loadServiceInit].
 */
@JvmName("loadServiceInitOn")
fun View.loadServiceInit(callback: () -> Unit): LoadService<Any> {
    return loadServiceInit(this, callback)
}

/**
 * Shows the loading page.
 */
fun LoadService<*>.showLoading() {
    showCallback(LoadingCallback::class.java)
}

/**
 * Shows the loading page of [loadsir].
 */
@JvmName("showLoadingOf")
fun showLoading(loadsir: LoadService<*>) {
    loadsir.showLoading()
}

/**
 * Shows the empty page with [message], or with the default "no data" text when [message] is
 * empty.
 */
fun LoadService<*>.showEmpty(message: String = "") {
    setCallBack(EmptyCallback::class.java) { context, view ->
        view.findViewById<TextView>(R.id.tvMsg).text =
            message.ifEmpty { context.getString(R.string.no_data) }
    }
    showCallback(EmptyCallback::class.java)
}

/**
 * Shows the empty page of [loadsir], see [showEmpty].
 */
@JvmName("showEmptyOf")
fun showEmpty(loadsir: LoadService<*>, message: String = "") {
    loadsir.showEmpty(message)
}

/**
 * Shows the error page with [message], or with the default "load failed" text when [message] is
 * empty.
 */
private fun LoadService<*>.showError(message: String) {
    setCallBack(ErrorCallback::class.java) { context, view ->
        view.findViewById<TextView>(R.id.tvMsg).text =
            message.ifEmpty { context.getString(R.string.load_fail) }
    }
    showCallback(ErrorCallback::class.java)
}

/**
 * Puts one page result of a list into the list screen and stops the pull-to-refresh spinner.
 *
 * On success the footer learns whether more pages follow ([ListDataUiState.hasMore]); then a
 * first page with nothing in it ([ListDataUiState.isFirstEmpty]) shows the empty page with
 * [emptyMsg], a refresh replaces the adapter's items, and any other page is appended. A failed
 * refresh shows the error page with [ListDataUiState.errMessage]; a failed next page leaves the
 * items and shows the error in the footer.
 */
fun <T> loadListData(
    data: ListDataUiState<T>,
    baseQuickAdapter: BaseQuickAdapter<T, *>,
    loadService: LoadService<*>,
    recyclerView: SwipeRecyclerView,
    swipeRefreshLayout: SwipeRefreshLayout,
    emptyMsg: String = ""
) {
    swipeRefreshLayout.isRefreshing = false
    if (data.isSuccess) {
        recyclerView.loadMoreFinish(data.isEmpty, data.hasMore)
        when {
            data.isFirstEmpty -> {
                loadService.showEmpty(emptyMsg)
            }

            data.isRefresh -> {
                baseQuickAdapter.setList(data.listData)
                loadService.showSuccess()
            }

            else -> {
                baseQuickAdapter.addData(data.listData)
                loadService.showSuccess()
            }
        }
    } else {
        if (data.isRefresh) {
            loadService.showError(data.errMessage)
        } else {
            recyclerView.loadMoreError(data.code, data.errMessage)
        }
    }
}

/**
 * Puts this page result into the list screen, see [loadListData].
 */
fun <T> ListDataUiState<T>.loadListData(
    baseQuickAdapter: BaseQuickAdapter<T, *>,
    loadService: LoadService<*>,
    recyclerView: SwipeRecyclerView,
    swipeRefreshLayout: SwipeRefreshLayout
) {
    loadListData(this, baseQuickAdapter, loadService, recyclerView, swipeRefreshLayout)
}
