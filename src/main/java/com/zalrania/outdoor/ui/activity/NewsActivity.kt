/*
 * Shows a paged news list whose items open in a web view. initData wires three loaders into the
 * view model. The LoadSir retry and swipe refresh call getNewsList(true), and the list footer
 * calls getNewsList(false). The first request runs 300 ms after setup, and only when the network
 * is available; otherwise a network error dialog appears. createObserver feeds each
 * newsListDataState result into loadListData and raises the same dialog on failure, and
 * onConfirmCallback closes the screen when that dialog is confirmed.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.jetpackmvvm.network.NetworkUtil
import com.blankj.utilcode.util.ConvertUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.ext.initFooter
import com.zalrania.outdoor.app.ext.loadListData
import com.zalrania.outdoor.app.ext.loadServiceInit
import com.zalrania.outdoor.app.ext.showLoading
import com.zalrania.outdoor.app.weight.recyclerview.DefineLoadMoreView
import com.zalrania.outdoor.app.weight.recyclerview.SpaceItemDecoration
import com.zalrania.outdoor.data.model.SettingViewModel
import com.zalrania.outdoor.databinding.ActivityNewsBinding
import com.zalrania.outdoor.ui.adapter.NewsListAdapter
import com.kingja.loadsir.core.LoadService

/**
 * 消息
 */
class NewsActivity : BaseActivity<SettingViewModel, ActivityNewsBinding>(), DialogUtil.OnDialogConfirm {

    private var footView: DefineLoadMoreView? = null
    /**
     * lateinit is enough because initData assigns it before any request starts, and the retry
     * lambda reads it only when LoadSir later triggers a retry.
     */
    private lateinit var loadsir: LoadService<Any>
    private val viewModel: SettingViewModel by viewModels()
    private val newListAdapter by lazy { NewsListAdapter(arrayListOf()) }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.setTitle(getString(R.string.profile_news))
        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }
        initData()
    }

    private fun initData() {
        // A retry from the status page also posts isDeviceListRefresh, so observers of that event
        // refresh together with the news reload.
        loadsir = mDatabind.swipeRefresh.loadServiceInit {
            loadsir.showLoading()
            eventViewModel.isDeviceListRefresh.postValue(true)
            viewModel.getNewsList(true)
        }
        mDatabind.recyclerView.init(
            LinearLayoutManager(this),
            newListAdapter
        ).let {
            it.addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(16f), true))
            // Scrolling to the footer calls getNewsList(false), unlike the retry, swipe-refresh
            // and initial loads, which all pass true.
            footView = it.initFooter {
                viewModel.getNewsList(false)
            }
        }
        mDatabind.swipeRefresh.init {
            viewModel.getNewsList(true)
        }

        newListAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, WebViewActivity::class.java)
            // The tapped item's link and title travel as the "link" and "title" extras of the web
            // view screen.
            intent.putExtra("link", newListAdapter.data[position].link)
            intent.putExtra("title", newListAdapter.data[position].title)
            startActivity(intent)
        }
        // The network check and first load run 300 ms later on the main looper, not at creation
        // time.
        Handler(Looper.getMainLooper()).postDelayed({
            if (NetworkUtil.isNetworkAvailable(this)) {
                loadsir.showLoading()
                viewModel.getNewsList(true)
            } else {
                DialogUtil.baseNetWorkErrorDialog(
                    this,
                    getString(R.string.login_error_network)
                )
                // Registers this activity as the dialog's confirm receiver, so confirming leads to
                // onConfirmCallback.
                DialogUtil.setOnDialogConfirmCallBack(this)
            }
        }, 300)
    }

    /**
     * 创建liveData观察者
     */
    override fun createObserver() {
        viewModel.newsListDataState.observe(this) {
            // loadListData gets the adapter, LoadSir, list and refresh layout, so one result
            // updates the list contents and all loading states.
            loadListData(it, newListAdapter, loadsir, mDatabind.recyclerView, mDatabind.swipeRefresh)
            // code 2 is not reported as a network error
            if (!it.isSuccess && it.code != 2) {
                // Raised for every failing result whose code is not 2, including load-more pages,
                // so a failed next page can also end with the screen closing.
                DialogUtil.baseNetWorkErrorDialog(
                    this,
                    getString(R.string.login_error_network)
                )
                DialogUtil.setOnDialogConfirmCallBack(this)
            }
        }
    }

    inner class ProxyClick {

    }

    override fun onConfirmCallback(content: String, content1: String, content2: String?) {
        // The dialog's message arrives as content1; matching it against the network error text
        // singles out the dialogs raised here, and any other content is ignored.
        when (content1) {
            getString(R.string.login_error_network) -> finish()
        }
    }
}
