/*
 * Shows one class of devices as a paged, refreshable list and reacts when the user picks a device.
 * initView stores the class id in DeviceViewModel and wires three load paths into getDeviceList:
 * the retry view, the load-more footer and the pull-to-refresh gesture. lazyLoadData makes the
 * first request. Every result arrives through deviceListDataState in createObserver, and
 * loadListData applies it to the adapter and to the loading, empty or error states. loadsir is
 * created in initView, so lazyLoadData and the observer depend on initView having run first.
 */
package com.zalrania.outdoor.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.zalrania.outdoor.app.base.BaseFragment
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.ext.initFooter
import com.zalrania.outdoor.app.ext.loadListData
import com.zalrania.outdoor.app.ext.loadServiceInit
import com.zalrania.outdoor.app.ext.showLoading
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.weight.recyclerview.DefineLoadMoreView
import com.zalrania.outdoor.app.weight.recyclerview.SpaceItemDecoration
import com.zalrania.outdoor.data.model.DeviceViewModel
import com.zalrania.outdoor.databinding.FragmentDeviceListBinding
import com.zalrania.outdoor.ui.activity.DeviceConnectGuideActivity
import com.zalrania.outdoor.ui.activity.DeviceListActivity
import com.zalrania.outdoor.ui.adapter.DeviceListAdapter
import com.kingja.loadsir.core.LoadService

/**
 * 设备列表
 */
class DeviceListFragment() : BaseFragment<DeviceViewModel, FragmentDeviceListBinding>() {

    /**
     * Kept in the arguments, so a fragment that the system rebuilds through the no-argument
     * constructor still requests its own class.
     */
    private val currentClassId: String
        get() = arguments?.getString("classId") ?: ""

    /**
     * Replaces any arguments set before this call; the id is read back only through
     * currentClassId.
     */
    constructor(id: String) : this() {
        arguments = Bundle().apply { putString("classId", id) }
    }

    private lateinit var loadsir: LoadService<Any>

    /**
     * Starts empty; loadListData fills or appends to its data when results arrive.
     */
    private val deviceListAdapter: DeviceListAdapter by lazy { DeviceListAdapter(arrayListOf()) }

    private var footView: DefineLoadMoreView? = null

    private val viewModel: DeviceViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // Set before any request from this fragment, since every getDeviceList call here happens
        // after initView.
        viewModel.classifysId.value = currentClassId
        // The retry callback shows the loading state again, announces a refresh through
        // eventViewModel and asks for the first page.
        loadsir = mDatabind.swipeRefresh.loadServiceInit {
            //点击重试时触发的操作
            loadsir.showLoading()
            eventViewModel.isDeviceListRefresh.postValue(true)
            viewModel.getDeviceList(isRefresh = true, isDropDownRefresh = false)
        }

        mDatabind.recyclerView.init(LinearLayoutManager(context), deviceListAdapter, false).apply {
            addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(16f), true))
            // Scrolling to the footer asks for the next page, because isRefresh is false.
            footView = initFooter {
                viewModel.getDeviceList(isRefresh = false, isDropDownRefresh = false)
            }
        }
        // Only the pull gesture passes isDropDownRefresh = true, which tells it apart from the
        // retry and first-load requests.
        mDatabind.swipeRefresh.init {
            eventViewModel.isDeviceListRefresh.postValue(true)
            viewModel.getDeviceList(isRefresh = true, isDropDownRefresh = true)
        }
        // A cached model equal to the tapped item's equipmentName means this device is already
        // connected, so the host page closes; an empty cache always opens the connect guide.
        deviceListAdapter.setOnItemClickListener { _, _, position ->
            // 检测设备名称，若是已连接设备，对比设备名称直接退出页面
            if(!TextUtils.isEmpty(CacheUtil.getDeviceInternalModel())
                && TextUtils.equals(CacheUtil.getDeviceInternalModel(), deviceListAdapter.data[position].equipmentName)){
                (activity as DeviceListActivity).finishThis()
            }else{
                startActivity(Intent(requireContext(), DeviceConnectGuideActivity::class.java))
            }
        }
    }

    /**
     * The first page is requested here rather than in initView, with the full-page loading state
     * shown until loadListData replaces it.
     */
    override fun lazyLoadData() {
        loadsir.showLoading()
        viewModel.getDeviceList(isRefresh = true, isDropDownRefresh = false)
    }

    override fun createObserver() {
        // Bound to viewLifecycleOwner, so results stop reaching the binding once the view is
        // destroyed.
        viewModel.deviceListDataState.observe(viewLifecycleOwner) {
            it.loadListData(
                deviceListAdapter,
                loadsir,
                mDatabind.recyclerView,
                mDatabind.swipeRefresh
            )
        }
    }
}
