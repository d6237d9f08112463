/*
 * Sets up the app's main screen: it keeps the display on, styles the system bars, links a bottom
 * navigation bar to a four-page ViewPager2, and asks for a second back press before closing. It
 * also watches for non-VPN Wi-Fi networks. While one is available, the whole process is bound to
 * it, so the app's sockets go over that Wi-Fi; when it is lost, the binding is cleared. The
 * ConnectivityManager must be fetched before the callback is registered. onDestroy undoes all of
 * it: it marks the device as disconnected, clears device data, closes the UDP and TCP sockets,
 * unregisters the callback and unbinds the process.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.appViewModel
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.ext.initMain
import com.zalrania.outdoor.app.ext.interceptLongClick
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.MainViewModel
import com.zalrania.outdoor.databinding.ActivityMainBinding
import com.zalrania.outdoor.ui.socket.BaseTcpSocket
import com.zalrania.outdoor.ui.socket.UdpUtils
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast instead of closing.
     */
    var exitTime: Long = 0
    /**
     * Kept so the same callback can be unregistered, both before a new one is registered and in
     * onDestroy.
     */
    var networkCallbackWiFi: NetworkCallback? = null
    var cm: ConnectivityManager? = null

    override fun initView(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this).apply {
            titleBar(R.id.titleBars)
            statusBarColor(R.color.statusBarColor)
            navigationBarColor(R.color.navigationBarColor)
            statusBarDarkFont(!CacheUtil.isDayNight())
        }.init()
        bindViewPager()
        onBackPressedListener()
        // Must be assigned before requestBindWiFi, because every call on cm is null-safe and would
        // silently do nothing while it is null.
        cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        requestBindWiFi()
    }

    private fun requestBindWiFi() {
        // Drops any earlier callback first, so at most one Wi-Fi callback is registered at a time.
        if (networkCallbackWiFi != null) {
            cm?.unregisterNetworkCallback(networkCallbackWiFi!!)
            networkCallbackWiFi = null
        }
        val builder = NetworkRequest.Builder()

        //设置连接的是无线
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

        //排除VPN网络
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        // onAvailable binds the process to the reported network. onLost and onUnavailable both
        // clear the binding through doBindNetwork(false, ...).
        networkCallbackWiFi = object : NetworkCallback() {
            override fun onAvailable(network: Network) {
                doBindNetwork(true, network)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                doBindNetwork(false, network)
            }

            override fun onUnavailable() {
                super.onUnavailable()
                doBindNetwork(false, null)
            }
        }
        cm?.registerNetworkCallback(builder.build(), networkCallbackWiFi!!)
    }


    /**
     * Both branches call bindProcessToNetwork. Passing the network routes all of the process's new
     * sockets over it, and passing null restores the default network. An IllegalStateException is
     * printed and swallowed, so a failed bind leaves the previous binding in place.
     */
    fun doBindNetwork(bind: Boolean, network: Network?) {
        if (bind) {
            try {
                cm?.bindProcessToNetwork(network)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        } else {
            try {
                cm?.bindProcessToNetwork(null)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 绑定ViewPager
     */
    private fun bindViewPager() {
        // Animation and both shifting modes are turned off on the bottom bar before its selection
        // listener is attached.
        findViewById<BottomNavigationViewEx>(R.id.mainBottom).enableAnimation(false)
        findViewById<BottomNavigationViewEx>(R.id.mainBottom).enableShiftingMode(false)
        findViewById<BottomNavigationViewEx>(R.id.mainBottom).enableItemShiftingMode(false)
        findViewById<ViewPager2>(R.id.mainViewpager).initMain(this)//填充页面信息
        // Each menu id maps to a fixed page index from 0 to 3, so this mapping must follow the
        // page order set by initMain. Passing false switches pages without the scroll animation.
        findViewById<BottomNavigationViewEx>(R.id.mainBottom).init {
            when (it) {
                R.id.menu_equipment -> {
                    findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(0, false)
                }

                R.id.menu_editor -> {
                    findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(1, false)
                }

                R.id.menu_guide -> {
                    findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(2, false)
                }

                R.id.menu_hunters -> {
                    findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(3, false)
                }

            }
        }
        findViewById<BottomNavigationViewEx>(R.id.mainBottom).interceptLongClick(
            R.id.menu_equipment,
            R.id.menu_editor,
            R.id.menu_guide,
            R.id.menu_hunters,
        )
    }

    /**
     * 双击返回退出
     */
    private fun onBackPressedListener() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Example: exitTime is 0 and back is pressed at 10000 ms; the gap is 10000,
                    // which is over 2000, so the toast shows and exitTime becomes 10000. A press
                    // at 11500 gives a gap of 1500, which finishes the activity. A press at 12500
                    // instead would show the toast again.
                    if (System.currentTimeMillis() - exitTime > 2000) {
                        ToastUtil.infoToast(getString(R.string.again_to_exit))
                        exitTime = System.currentTimeMillis()
                    } else {
                        finish()
                    }
                }
            }
        )
    }

    override fun createObserver() {
        // The observed flag selects the activity's local night mode, and the fade window animation
        // is set after every change.
        appViewModel.isDayNight.observeInActivity(this) { day ->
            if (day) {
                //黑夜
                delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            } else {
                //白天
                delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
            }
            window.setWindowAnimations(
                R.style.WindowAnimationFadeInOut
            )

        }
        // Any language-selection notice closes this activity.
        eventViewModel.noticeSelectLanguage.observeInActivity(this) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shared connection state is reset before the sockets are closed, so observers see the
        // device as disconnected.
        eventViewModel.icConnect.postValue(false)
        CacheUtil.clearDeviceData()
        UdpUtils.getInstance().stopUdpSocket()
        BaseTcpSocket.getInstance().close()
        // Unregisters the callback before clearing the binding, so a late onAvailable cannot bind
        // the process again after this point.
        networkCallbackWiFi?.let { cm?.unregisterNetworkCallback(it) }
        networkCallbackWiFi = null
        doBindNetwork(false, null)
    }

}
