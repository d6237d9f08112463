/*
 * Connects to a device over the phone's hotspot by broadcasting a UDP discovery message and
 * reacting to the reply. A tap on connect, or the online observer reporting the device offline,
 * registers this fragment as the UdpUtils listener and then sends the broadcast. onReceived
 * handles the reply, and the shared icConnect event closes the page once a connection succeeds.
 */
package com.zalrania.outdoor.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils

import androidx.fragment.app.viewModels

import com.blankj.utilcode.util.ThreadUtils
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseFragment
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.DeviceViewModel
import com.zalrania.outdoor.data.model.PreferenceViewModel
import com.zalrania.outdoor.databinding.FragmentDeviceConnectHotspotBinding
import com.zalrania.outdoor.ui.socket.UdpUtils
import com.zalrania.outdoor.ui.socket.UdpUtils.OnUdpReceiveListener

class DeviceHotspotConnectFragment : BaseFragment<DeviceViewModel, FragmentDeviceConnectHotspotBinding>(),
    OnUdpReceiveListener {


    private val preferenceViewModel by viewModels<PreferenceViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
    }

    override fun createObserver() {
        // Loading is dismissed in both cases; only true also tells the device list to finish and
        // closes the activity.
        eventViewModel.icConnect.observeInFragment(this) {
            if (it){
                eventViewModel.noticeDeviceListFinish.postValue(true)
                activity?.finish()
            }
            dismissLoading()
        }
        preferenceViewModel.isDeviceOnLineObserver.observe(this) {
            // A null value is ignored. False starts discovery; true calls getSimpleFun instead.
            if (null != it) {
                if (!it) {
                    dismissLoading()
                    showLoading(getString(R.string.guide_device_on_connection))
                    UdpUtils.getInstance().setReceiveListener(this@DeviceHotspotConnectFragment)
                    UdpUtils.getInstance().sendBroadcastMessageInAndroidHotspot()
                }else{
                    preferenceViewModel.getSimpleFun()
                }
            }
        }
    }

    override fun onReceived(data: String?) {
        // Replies can arrive after the fragment is detached, when requireContext would throw.
        if (!isAdded) return
        // NO_DISCOVER opens the hotspot settings page, NO_SUPPORT shows a dialog, and any other
        // reply only clears the loading state.
        if (TextUtils.equals(data, "NO_DISCOVER")) {
            dismissLoading()
            SettingUtil.jumpToHotSpotApPage(requireContext())
        }else if (TextUtils.equals(data, "NO_SUPPORT")){
            dismissLoading()
            ThreadUtils.runOnUiThread {
                // Checked again because the fragment may detach between posting this block and
                // running it.
                if (!isAdded) return@runOnUiThread
                DialogUtil.baseRemindDialog(
                    requireContext(),getString(R.string.device_connect_support_no), null
                )
            }
        }else {
            dismissLoading()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A discovery reply that comes after the page has closed no longer reaches it.
        UdpUtils.getInstance().setReceiveListener(null)
    }

    inner class ProxyClick{

        fun deviceConnectHotspot(){
            // When getWlanStatus reports true, the user is told to turn Wi-Fi off. One second
            // later the UDP socket is stopped and Wi-Fi settings open if the fragment is still
            // added. No broadcast is sent.
            if (SettingUtil.getWlanStatus(requireContext())){
                ToastUtil.errorToast(getString(R.string.guide_device_connect_close_wifi))
                Handler(Looper.getMainLooper()).postDelayed({
                    UdpUtils.getInstance().stopUdpSocket()
                    if (isAdded) startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }, 1000)
               return
            }
            showLoading()
            // Registered before sending, so a reply has a receiver as soon as it comes back.
            UdpUtils.getInstance().setReceiveListener(this@DeviceHotspotConnectFragment)
            UdpUtils.getInstance().sendBroadcastMessageInAndroidHotspot()
         }

    }

}
