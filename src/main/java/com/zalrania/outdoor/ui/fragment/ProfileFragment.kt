/*
 * Runs the profile tab: a pull-to-zoom scroll view whose header switches between logged-out and
 * logged-in layouts, a list of rows that open other screens, and a delayed app version check.
 * initData inflates the header, zoom and content views and stores header and row widgets in
 * nullable fields. updateLoginStatus and tabMyDeviceIsShow then read CacheUtil to toggle those
 * widgets, so they only change views after initData has run. Version data arrives through
 * versionDataObserver and is copied into SettingViewModel LiveData fields, which apkUpdate reads
 * back to build the update dialog.
 */
package com.zalrania.outdoor.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.ext.util.getScreenHeight
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.android.jetpackmvvm.network.NetworkUtil
import com.android.jetpackmvvm.network.manager.NetState
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseFragment
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.GlideUtil
import com.zalrania.outdoor.app.weight.pullToZoom.PullToZoomBase
import com.zalrania.outdoor.data.model.ProfileDetailViewModel
import com.zalrania.outdoor.data.model.SettingViewModel
import com.zalrania.outdoor.data.model.bean.ApiResponse
import com.zalrania.outdoor.data.model.bean.SettingVersionBean
import com.zalrania.outdoor.data.model.bean.UpdateBean
import com.zalrania.outdoor.databinding.FragmentProfileBinding
import com.zalrania.outdoor.ui.activity.DeviceListActivity
import com.zalrania.outdoor.ui.activity.InquiryActivity
import com.zalrania.outdoor.ui.activity.LoginActivity
import com.zalrania.outdoor.ui.activity.MateFirmwareModelListActivity
import com.zalrania.outdoor.ui.activity.MyDeviceListActivity
import com.zalrania.outdoor.ui.activity.NewsActivity
import com.zalrania.outdoor.ui.activity.ProfileDetailActivity
import com.zalrania.outdoor.ui.activity.ServiceActivity
import com.zalrania.outdoor.ui.activity.SettingActivity
import kotlin.math.abs

class ProfileFragment : BaseFragment<ProfileDetailViewModel, FragmentProfileBinding>(),
    PullToZoomBase.OnPullZoomListener {

    /**
     * A second view model beside the base class's ProfileDetailViewModel; the version fetch, its
     * stored fields and addMyDevice all go through it.
     */
    private val viewModel: SettingViewModel by viewModels()

    /**
     * Becomes true in onPullZooming once a pull passes a third of the screen height; nothing in
     * this class sets it back to false.
     */
    private var isStartTo: Boolean = false

    /**
     * Widget references stay null until initData looks them up; every use goes through a safe
     * call, so earlier calls leave the views untouched.
     */
    private var clNoLogin: ConstraintLayout? = null
    private var clYesLogin: ConstraintLayout? = null
    private var ivPhoto: ImageView? = null
    private var tvId: TextView? = null
    private var tvName: TextView? = null
    private var tvMyDevice: TextView? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Status bar font is dark only when CacheUtil.isDayNight is false.
        ImmersionBar.with(this)
            .titleBar(R.id.titleBar)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight)
            .init()
        // Gives the layout and the title bar binding a ProxyClick, so their click expressions can
        // reach clickSetting.
        mDatabind.click = ProxyClick()
        mDatabind.titleBar.click = ProxyClick()
    }

    override fun initData() {
        // Inflated with no parent; the scroll view receives them through the setters below.
        val headerView = LayoutInflater.from(context).inflate(R.layout.profile_head_view, null, false)
        val zoomView = LayoutInflater.from(context).inflate(R.layout.profile_zoom_view, null, false)
        val contentView = LayoutInflater.from(context).inflate(R.layout.profile_content_view, null, false)
        mDatabind.scrollView.setHeaderView(headerView)
        mDatabind.scrollView.setZoomView(zoomView)
        mDatabind.scrollView.setScrollContentView(contentView)
        // Registers this fragment so the scroll view reports pull offsets to onPullZooming.
        mDatabind.scrollView.setOnPullZoomListener(this)
        val clHeadView = headerView.findViewById<ConstraintLayout>(R.id.clHeadView)
        clNoLogin = headerView.findViewById(R.id.clNoLogin)
        clYesLogin = headerView.findViewById(R.id.clYesLogin)
        ivPhoto = headerView.findViewById(R.id.ivPhoto)
        tvName = headerView.findViewById(R.id.tvName)
        tvId = headerView.findViewById(R.id.tvId)
        // The target is chosen by CacheUtil.isLogin at click time: LoginActivity when logged out,
        // ProfileDetailActivity when logged in.
        clHeadView.setOnClickListener {
            if (!CacheUtil.isLogin) {
                startActivity(Intent(context, LoginActivity::class.java))
            } else {
                startActivity(Intent(context, ProfileDetailActivity::class.java))
            }
        }
        val tvAssistant: TextView = contentView.findViewById(R.id.tvAssistant)
        val tvNews: TextView = contentView.findViewById(R.id.tvNews)
        val tvService: TextView = contentView.findViewById(R.id.tvService)
        tvMyDevice = contentView.findViewById(R.id.tvMyDevice)
        val tvMate: TextView = contentView.findViewById(R.id.tvMate)
        val tvProductList: TextView = contentView.findViewById(R.id.tvDeviceList)
        // Only the assistant row checks login; the other rows open their screens directly.
        tvAssistant.setOnClickListener {
            if (!CacheUtil.isLogin) {
                startActivity(Intent(context, LoginActivity::class.java))
            } else {
                startActivity(Intent(context, InquiryActivity::class.java))
            }
        }
        tvMyDevice?.setOnClickListener {
            startActivity(Intent(context, MyDeviceListActivity::class.java))
        }
        tvNews.setOnClickListener {
            startActivity(Intent(context, NewsActivity::class.java))
        }
        tvService.setOnClickListener {
            startActivity(Intent(context, ServiceActivity::class.java))
        }
        tvMate.setOnClickListener {
            startActivity(Intent(context, MateFirmwareModelListActivity::class.java))
        }
        tvProductList.setOnClickListener {
            startActivity(Intent(requireContext(), DeviceListActivity::class.java))
        }
        // Must follow the lookups above, or the header fields would still be null and nothing
        // would change.
        updateLoginStatus()
        checkVersion()
    }

    override fun onPullZooming(newScrollValue: Int) {
        val value = abs(newScrollValue)
        // Uses integer division: on a 2400 px screen the limit is 800, so an offset of -850 (abs
        // 850) sets the flag. The !! throws if the fragment has no context.
        if (value > context?.let { ctx -> getScreenHeight(ctx).div(3) }!!) {
            isStartTo = true
        }
    }

    override fun onPullZoomEnd() {

    }

    override fun createObserver() {
        // A profile update event refreshes the header and reloads the device list.
        eventViewModel.noticeProfileUpdate.observeInFragment(this, {
            updateLoginStatus()
            viewModel.addMyDevice()
        })
        viewModel.versionDataObserver.observe(this) { resultState ->
            parseState(resultState, { result: ApiResponse<SettingVersionBean> ->
                if (result.code == 200 && result.data != null) {
                    viewModel.apply {
                        name.value = result.data.name
                        versionName.value = result.data.versionName
                        versionCode.value = result.data.versionCode?.toInt()
                        url.value = result.data.url
                        musted.value = result.data.musted
                        name.value = result.data.name
                        content.value = result.data.content
                        mdCode.value = result.data.mdCode
                        createTime.value = result.data.createTime
                    }
                    // A dialog is considered only when the server version is newer than the
                    // installed one and a URL is present; for example, server 12 against installed
                    // 11 goes on, while 11 against 11 stops.
                    if ((result.data.versionCode?.toInt() ?: 0) > AppUtils.getAppVersionCode() && !TextUtils.isEmpty(viewModel.url.value)) {
                        val versionUrl = result.data.url
                        // The URL must contain ".apk" and the current time must be past
                        // appUpdateNoticeTime; the stored time is reset to 0 before the dialog is
                        // shown.
                        if (versionUrl?.contains(".apk") == true && System.currentTimeMillis() > CacheUtil.appUpdateNoticeTime) {
                            CacheUtil.appUpdateNoticeTime = 0
                            apkUpdate()
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows one of the two header layouts; the user details are filled in only when a cached user
     * exists.
     */
    private fun updateLoginStatus() {
        if (CacheUtil.isLogin) {
            clYesLogin?.visibility = View.VISIBLE
            clNoLogin?.visibility = View.GONE
            CacheUtil.user?.let {
                tvId?.text = it.email
                // An empty or null nickname is shown as empty text.
                tvName?.text = if (TextUtils.isEmpty(it.nickname)) "" else it.nickname
                ivPhoto?.let { view ->
                    val photoUrl = "https://files.example/${it.avatar}"
                    GlideUtil.circleImageUrl(view, photoUrl)
                }
            }
        } else {
            clYesLogin?.visibility = View.GONE
            clNoLogin?.visibility = View.VISIBLE
            // When logged out, an empty URL is passed to GlideUtil for the photo.
            ivPhoto?.let { view ->
                GlideUtil.circleImageUrl(view, "")
            }
        }
    }

    private fun checkVersion() {
        // Without a network connection nothing is scheduled.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return
        }
        // After 4000 ms on the main thread, the version is fetched only if
        // CacheUtil.isShowAppUpdateDialog is true at that moment.
        Handler(Looper.getMainLooper()).postDelayed({
            if (CacheUtil.isShowAppUpdateDialog) {
                viewModel.getVersion(false)
            }
        }, 4000)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the device list when logged in and recomputes whether the My Device
        // row is visible.
        if (CacheUtil.isLogin) {
            viewModel.addMyDevice()
        }
        tabMyDeviceIsShow()
    }

    private fun apkUpdate() {
        // Built from the values stored by the version observer; the URL gets the same base prefix
        // used for avatars.
        val updateBean = UpdateBean(
            0, null, viewModel.musted.value,
            viewModel.versionCode.value, viewModel.createTime.value, viewModel.name.value, viewModel.versionName.value, viewModel.content.value,
            "https://files.example/" + viewModel.url.value, null, viewModel.mdCode.value
        )
        // requireContext throws when the fragment is detached, so the null check on activity comes
        // first.
        if (activity != null) requireContext().let { DialogUtil.appUpdate(it, updateBean) }
    }

    /**
     * MATE or STANDARD shows the row, SIMPLE hides it, and an empty value shows it; any other
     * non-empty value leaves the row as it was.
     */
    private fun tabMyDeviceIsShow() {
        if (!TextUtils.isEmpty(CacheUtil.deviceAgreement)) {
            when (CacheUtil.deviceAgreement) {
                "MATE", "STANDARD" -> {
                    tvMyDevice?.visible()
                }

                "SIMPLE" -> {
                    tvMyDevice?.gone()
                }
            }
        } else {
            tvMyDevice?.visible()
        }
    }

    override fun onNetworkStateChanged(netState: NetState) {
        // After 1500 ms the cached device data is cleared and the My Device row visibility is
        // recomputed.
        Handler(Looper.getMainLooper()).postDelayed({
            CacheUtil.clearDeviceData()
            tabMyDeviceIsShow()
        }, 1500)
    }

    /**
     * Click target bound through data binding in initView; clickSetting opens SettingActivity.
     */
    inner class ProxyClick {
        fun clickSetting() {
            startActivity(Intent(context, SettingActivity::class.java))
        }
    }
}
