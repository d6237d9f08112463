/*
 * Connects the phone to a device over WiFi. A button first checks that WLAN is on, then broadcasts
 * a UDP discovery message and waits for onReceived. A "NO_DISCOVER" reply falls back to
 * requestSimpleProtocol. Its simpleProtocolStatus either opens the system WiFi settings (0) or
 * reports success through icConnect (1). Success tells the device list to close and finishes this
 * page. isToPhoneWifiSetting links these paths to onStop: when it is set, leaving for another
 * screen closes both pages.
 */
package com.zalrania.outdoor.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ThreadUtils
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseFragment
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.data.model.DeviceViewModel
import com.zalrania.outdoor.databinding.FragmentDeviceConnectWifiBinding
import com.zalrania.outdoor.ui.socket.UdpUtils

/**
 * 设备WiFi连接
 */
class DeviceWifiConnectFragment :
    BaseFragment<DeviceViewModel, FragmentDeviceConnectWifiBinding>(), UdpUtils.OnUdpReceiveListener {

    /**
     * Set when the user is sent to system WiFi settings or discovery fails; cleared by a new
     * attempt or by an icConnect false.
     */
    private var isToPhoneWifiSetting = false

    private val viewModel: DeviceViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
    }

    override fun createObserver() {
        // false only clears the flag, so a later onStop keeps the page open; the loading dialog is
        // dismissed either way.
        eventViewModel.icConnect.observeInFragment(this) {
            if (it) {
                eventViewModel.noticeDeviceListFinish.postValue(true);// 发通知给设备列表关闭
                activity?.finish()
            } else {
                isToPhoneWifiSetting = false
            }
            dismissLoading()
        }
        viewModel.simpleProtocolStatus.observe(this) {
            when (it) {
                // Values other than 0 and 1 are ignored.
                0 -> startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) // 手机Wifi页面
                1 -> eventViewModel.icConnect.postValue(true)
            }
        }
    }

    inner class ProxyClick {
        fun deviceConnectWifi() {
            // With WLAN off there is nothing to broadcast on, so the user is sent to settings
            // instead.
            if (SettingUtil.getWlanStatus(requireContext())) {
                showLoading()
                isToPhoneWifiSetting = false

                // udp 发送链接设备
                UdpUtils.getInstance().setReceiveListener(this@DeviceWifiConnectFragment)
                UdpUtils.getInstance().sendBroadcastMessage()
            } else {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) // 手机Wifi页面
                isToPhoneWifiSetting = true
            }
        }
    }

    /**
     * Replies are matched against fixed markers; null or any other text only dismisses the loading
     * dialog.
     */
    override fun onReceived(data: String?) {
        if (TextUtils.equals(data, "NO_DISCOVER")) {//失败
            viewModel.requestSimpleProtocol()
            // Set so that, if the fallback opens system WiFi settings, onStop then closes this
            // page.
            isToPhoneWifiSetting = true
        } else if (TextUtils.equals(
                data, "NO_SUPPORT"
            )
        ) { //不支持
            dismissLoading()
            // Built through ThreadUtils on the main thread, whichever thread delivers the reply.
            ThreadUtils.runOnUiThread {
                DialogUtil.baseRemindDialog(
                    requireContext(),
                    getString(R.string.device_connect_support_no),
                    null
                )
            }
        } else {
            dismissLoading()
        }
    }

    override fun onStop() {
        super.onStop()
        dismissLoading()
        // Leaving for system settings closes this page and the device list, so the user does not
        // come back to a stale connect step.
        if (isToPhoneWifiSetting) {
            eventViewModel.noticeDeviceListFinish.postValue(true);// 发通知给设备列表关闭
            activity?.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A discovery reply that comes after the page has closed no longer reaches it.
        UdpUtils.getInstance().setReceiveListener(null)
    }
}
