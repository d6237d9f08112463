/*
 * Guides device connection through two tabbed pages, Wi-Fi and hotspot. Setup wires the toolbar
 * click handler and styles the system bars. It then fills a title list and a fragment list in
 * matching order, so index 0 is Wi-Fi and index 1 is hotspot in both. Both lists are bound to the
 * view pager and its indicator. Closing by back press or by the toolbar plays the same exit
 * animation.
 */
package com.zalrania.outdoor.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.ext.bindViewPager2ToDeviceConnect
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.data.model.DeviceViewModel
import com.zalrania.outdoor.databinding.ActivityDeviceConnectGuideBinding
import com.zalrania.outdoor.ui.fragment.DeviceHotspotConnectFragment
import com.zalrania.outdoor.ui.fragment.DeviceWifiConnectFragment

/**
 *Desc 设备连接引导界面
 */
class DeviceConnectGuideActivity : BaseActivity<DeviceViewModel, ActivityDeviceConnectGuideBinding>() {

    /**
     * Pages and tab titles share indexes, so add to both lists together.
     */
    var fragments = arrayListOf<Fragment>()
    var dataList = arrayListOf<String>()


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.toolbar.setClick(ProxyClick())

        ImmersionBar.with(this)
            .titleBar(R.id.toolbar)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        dataList.add(this.getString(R.string.wifi_connect))
        dataList.add(this.getString(R.string.hotspot_connect))
        fragments.add(DeviceWifiConnectFragment())
        fragments.add(DeviceHotspotConnectFragment())
        // The pager must have its fragments before the indicator binds to it and the titles.
        mDatabind.viewPager.init( this@DeviceConnectGuideActivity,fragments )
        mDatabind.magicIndicator.bindViewPager2ToDeviceConnect(viewPager = mDatabind.viewPager,dataList)
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        //设置缓存数目
        mDatabind.viewPager.offscreenPageLimit = fragments.size
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Called after finish so that the closing uses these animations instead of the default.
        overridePendingTransition(R.anim.activity_anim_default,R.anim.activity_device_list_exit)
    }

    override fun createObserver() {
    }

    inner class ProxyClick {
        /**
         * Mirrors the back press path: finish, then the same exit animation.
         */
        fun clickClose() {
            finish()
            overridePendingTransition(R.anim.activity_anim_default,R.anim.activity_device_list_exit)
        }
    }


}
