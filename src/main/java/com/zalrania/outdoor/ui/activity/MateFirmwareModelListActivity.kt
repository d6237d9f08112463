/*
 * Shows a refreshable list of MATE firmware models. Every load calls getOtherFirmware(true): first
 * after a 300 ms delay, then on a load-service retry or a swipe refresh. Each result arrives
 * through otherFirmwareDataState and goes to loadListData, which fills the adapter and updates the
 * load service and refresh views. Tapping an item opens MateFirmwareUpdateActivity with that item
 * as a Parcelable under "itemData".
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.WindowManager
import androidx.activity.viewModels
import com.blankj.utilcode.util.ConvertUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.ext.loadListData
import com.zalrania.outdoor.app.ext.loadServiceInit
import com.zalrania.outdoor.app.ext.showLoading
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.weight.recyclerview.SpaceItemDecoration
import com.zalrania.outdoor.data.model.MateViewModel
import com.zalrania.outdoor.databinding.ActivityMateModelListBinding
import com.zalrania.outdoor.ui.adapter.MateModelListAdapter
import com.kingja.loadsir.core.LoadService
import androidx.recyclerview.widget.LinearLayoutManager

class MateFirmwareModelListActivity : BaseActivity<MateViewModel, ActivityMateModelListBinding>() {

    /**
     * Requests and the observer both use this instance, so results from getOtherFirmware reach
     * otherFirmwareDataState here.
     */
    private val viewModel: MateViewModel by viewModels()

    private val mAdapter: MateModelListAdapter by lazy { MateModelListAdapter(arrayListOf()) }

    /**
     * Assigned in initData. It must be set before a result reaches the observer, because
     * loadListData receives it.
     */
    private lateinit var loadsir: LoadService<Any>

    override fun initView(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this).apply {
            titleBar(R.id.baseTitle)
            statusBarColor(R.color.statusBarColor)
            navigationBarColor(R.color.navigationBarColor)
            statusBarDarkFont(!CacheUtil.isDayNight())
        }.init()
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }
        mDatabind.baseTitle.setTitle("MATE")
        initData()
    }

    private fun initData() {
        // The retry callback shows loading again before it repeats the request.
        loadsir = mDatabind.swipeRefresh.loadServiceInit {
            showLoading(loadsir)
            viewModel.getOtherFirmware(true)
        }
        // Items are spaced by 4 dp, converted to pixels for the current screen density.
        mDatabind.recyclerView.init(LinearLayoutManager(this), mAdapter).let {
            it.addItemDecoration(
                SpaceItemDecoration(
                    0,
                    ConvertUtils.dp2px(4F),
                    true
                )
            )
        }
        mDatabind.swipeRefresh.init {
            viewModel.getOtherFirmware(true)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            Intent(
                this,
                MateFirmwareUpdateActivity::class.java
            ).apply {
                // Each adapter item must implement Parcelable, or this cast throws when the item
                // is tapped.
                putExtra("itemData", mAdapter.data[position] as Parcelable)
                startActivity(this)
            }
        }
        // Runs on the main looper, so showLoading updates the views on the UI thread, 300 ms after
        // initData.
        Handler(Looper.getMainLooper()).postDelayed({
            showLoading(loadsir)
            viewModel.getOtherFirmware(true)
        }, 300)
    }

    override fun createObserver() {
        viewModel.otherFirmwareDataState.observe(this) {
            loadListData(
                it,
                mAdapter,
                loadsir,
                mDatabind.recyclerView,
                mDatabind.swipeRefresh
            )
        }
    }

    /**
     * Assigned to the binding's click variable in initView.
     */
    inner class ProxyClick {

    }

}
