/*
 * Shows device categories as tabs, each backed by a DeviceListFragment page in a ViewPager2.
 * initView shows the loading state, styles the system bars, requests the category list and records
 * each page selection in the view model's currentPosition. createObserver either rebuilds the tab
 * titles and pages from a successful result or shows the error layout, and in both cases restores
 * the saved page and ends loading. Global events can close the screen or request the list again
 * with the flag they carry.
 */
package com.zalrania.outdoor.ui.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.bindViewPager2
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.data.model.DeviceViewModel
import com.zalrania.outdoor.databinding.ActivityDeviceListBinding
import com.zalrania.outdoor.ui.fragment.DeviceListFragment

/**
 * 描述　:功能设备列表页
 */
class DeviceListActivity: BaseActivity<DeviceViewModel, ActivityDeviceListBinding>() {

    /**
     * Kept parallel to mDataList: index i here is the page whose tab title is mDataList[i], and
     * both lists are cleared and refilled together on each successful result.
     */
    var fragments = arrayListOf<Fragment>()
    var mDataList: ArrayList<String> = arrayListOf()
    private val deviceViewModel by viewModels<DeviceViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        showLoading()
        mDatabind.apply {
            toolbarDeviceList.click = ProxyClick()
        }

        ImmersionBar.with(this)
            .titleBar(R.id.toolbarDeviceList)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        addLoadingObserve(deviceViewModel)
        //获取设备分类列表
        deviceViewModel.getDeviceClassList(false)

        mDatabind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Kept in the view model so that the rebuild after a reload can reselect the same
                // page.
                deviceViewModel.currentPosition.value = position
            }
        })
    }

    override fun createObserver() {
        deviceViewModel.deviceClassListData.observe(this) {
            //先需要判断请求是否成功
            if (it.listData.isNullOrEmpty() || (!it.isSuccess)) {
                //请求失败，显示错误界面
                it.code?.let { code ->
                    ErrorUtil.getErrorCodeMsg(code)?.let {
                        // Reached only when the result carries a code and ErrorUtil maps it to a
                        // non-null message; a failure with no code or an unmapped code leaves the
                        // pager as it was.
                        mDatabind.magicIndicator.gone()
                        mDatabind.viewPager.gone()
                        mDatabind.inError.llError.visible()
                    }
                }
            } else {
                mDataList.clear()
                fragments.clear()
                // Entries with a null or empty title are skipped, so there can be fewer pages than
                // listData entries; a kept entry with a null classifysId throws at the !! below.
                it.listData.forEach { item ->
                    if (!TextUtils.isEmpty(item.classifysTitle)) {
                        mDataList.add(item.classifysTitle!!)
                        fragments.add(DeviceListFragment(item.classifysId!!))
                    }
                }
                mDatabind.viewPager.init(this, fragments)
                mDatabind.magicIndicator.bindViewPager2(mDatabind.viewPager, mDataList)
                mDatabind.viewPager.adapter?.notifyDataSetChanged()
                // Setting the limit to the page count keeps every page alive instead of recreating
                // pages on swipe.
                mDatabind.viewPager.offscreenPageLimit = fragments.size
                // Both lines need currentPosition to hold a value. For example, after swiping to
                // page 2 and a refresh event, the indicator and the pager both return to page 2.
                mDatabind.magicIndicator.onPageSelected(deviceViewModel.currentPosition.value!!)
                mDatabind.viewPager.currentItem = deviceViewModel.currentPosition.value!!
            }
            // Runs on both the success and the failure path, so the loading state ends whatever
            // the result.
            dismissLoading()
        }
        eventViewModel.noticeDeviceListFinish.observeInActivity(this) {
            finish()
        }
        eventViewModel.isDeviceListRefresh.observeInActivity(this) {
            // The event's boolean is passed as the same flag that initView sets to false.
            deviceViewModel.getDeviceClassList(it)
        }
    }

    inner class ProxyClick {
        /** 关闭 */
        fun clickClose() {
            finish()
            // Called right after finish so that the custom exit animation replaces the default
            // one.
            overridePendingTransition(R.anim.activity_anim_default, R.anim.activity_device_list_exit)
        }
    }

    fun finishThis(){
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also dismissed here, so a loading dialog is not left behind if the screen is destroyed
        // before any result arrives.
        dismissLoading()
    }
}
