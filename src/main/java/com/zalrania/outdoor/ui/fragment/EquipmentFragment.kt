/*
 * Shows the equipment tab: whether a device is connected, its model image and title, a grid of
 * feature entries, and a panel that follows device firmware updates. Each change of
 * eventViewModel.icConnect switches between the connection prompt and the camera/album row, then
 * reruns loadData. loadData looks up the model by the cached PN code in LitePal and, while
 * connected, starts the permission-gated local upgrade check. Update state flows from the view
 * model's LiveData into setDeviceUpdateStatus, which redraws the panel, and into dialogs whose
 * answers return through onConfirmCallback, keyed by the cancel string. Device discovery starts
 * with a UDP broadcast from ProxyClick.deviceConnection, and its result arrives in onReceived.
 */
package com.zalrania.outdoor.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.jetpackmvvm.ext.util.setOnclickNoRepeat
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.android.jetpackmvvm.network.manager.NetState
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.codelang.window.FloatingWindowManager
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.appViewModel
import com.zalrania.outdoor.app.base.BaseFragment
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.FileUtil
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.app.weight.recyclerview.GridItemDecoration
import com.zalrania.outdoor.data.model.EquipmentViewModel
import com.zalrania.outdoor.data.model.bean.PnBean
import com.zalrania.outdoor.databinding.FragmentEquipmentBinding
import com.zalrania.outdoor.ui.activity.BallisticCalculationListActivity
import com.zalrania.outdoor.ui.activity.CameraActivity
import com.zalrania.outdoor.ui.activity.CustomReticulePlusActivity
import com.zalrania.outdoor.ui.activity.DeviceAlbumActivity
import com.zalrania.outdoor.ui.activity.DeviceAlbumSimpleActivity
import com.zalrania.outdoor.ui.activity.DeviceConnectGuideActivity
import com.zalrania.outdoor.ui.activity.MyDeviceListActivity
import com.zalrania.outdoor.ui.adapter.EquipmentCBMAdapter
import com.zalrania.outdoor.ui.ftp.FtpClientManager
import com.zalrania.outdoor.ui.ftp.FtpClientUtil
import com.zalrania.outdoor.ui.socket.BaseTcpSocket
import com.zalrania.outdoor.ui.socket.UdpUtils
import org.litepal.LitePal
import java.io.File

/**
 * Acts as the DialogUtil confirm listener and the UDP receive listener. Every path that opens a
 * dialog registers this fragment with DialogUtil.setOnDialogConfirmCallBack, and onDestroyView
 * clears that registration.
 */
class EquipmentFragment :
    BaseFragment<EquipmentViewModel, FragmentEquipmentBinding>(), DialogUtil.OnDialogConfirm,
    UdpUtils.OnUdpReceiveListener {

    /**
     * Fragment-scoped instance from viewModels(). Every observer, click handler and callback in
     * this class reads and writes this one instance.
     */
    private val viewModel: EquipmentViewModel by viewModels()
    /**
     * Created lazily with an empty list. Only functionLitObserver fills it, and only while
     * connected or when the agreement is MATE.
     */
    private val equipmentCBMAdapter: EquipmentCBMAdapter by lazy { EquipmentCBMAdapter(arrayListOf()) }
    /**
     * Sets up the feature grid and its click handling, then loads the device header and schedules
     * the delayed update query.
     */
    override fun initData() {
        // Three columns, no horizontal gap, offset_4 vertical gap, and no divider under the last
        // row.
        mDatabind.recyclerView.init(
            GridLayoutManager(
                requireContext(),
                3
            ), equipmentCBMAdapter
        )
            .addItemDecoration(
                GridItemDecoration.Builder(requireContext())
                    .setHorizontalSpan(R.dimen.offset_0)
                    .setVerticalSpan(R.dimen.offset_4)
                    .setColorResource(R.color.transform)
                    .setShowLastLine(false)
                    .build()
            )
        // Dispatches on the item's type. Type 1 opens the reticle editor only for a logged-in user
        // and otherwise shows a toast. Type 2 opens the ballistic list. Any other type does
        // nothing.
        equipmentCBMAdapter.setOnItemClickListener { adapter, view, position ->
            when (equipmentCBMAdapter.data[position].type) {
                1 -> {
                    if (CacheUtil.isLogin()) {
                        startActivity(Intent(requireContext(), CustomReticulePlusActivity::class.java))
                    }else{
                        ToastUtil.infoToast(getString(R.string.login_app_first))
                    }
                }

                2 -> startActivity(
                    Intent(
                        requireContext(),
                        BallisticCalculationListActivity::class.java
                    )
                )
            }
        }
        // queryDeviceUpdate does not query at once: it posts the view model call 2000 ms later on
        // the main looper.
        loadData()
        queryDeviceUpdate()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Dark status bar icons are used only when CacheUtil.isDayNight() is false. The same flag
        // picks the night background below.
        ImmersionBar.with(this).titleBar(R.id.titleBars)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight()).init()
        // Both bindings get their own ProxyClick. The class holds no state, so the two instances
        // behave the same.
        mDatabind.click = ProxyClick()
        mDatabind.titleBars.click = ProxyClick()
        // When isDayNight() is true the night background loads, otherwise the day one. Disk
        // caching is off, and each load fades in over 500 ms.
        if (CacheUtil.isDayNight()) {
            Glide.with(this).load(R.mipmap.ic_main_bg_night)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mDatabind.ivBg)
        } else {
            Glide.with(this).load(R.mipmap.ic_main_bg_day)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mDatabind.ivBg)
        }
        // The 800 ms no-repeat interval drops a second tap within that window, so a double tap
        // does not start two CameraActivity instances.
        setOnclickNoRepeat(
            mDatabind.clCameraView,
            interval = 800
        ) {
            val intent = Intent(requireContext(), CameraActivity::class.java)
            startActivity(intent)
        }
        setOnclickNoRepeat(
            mDatabind.clDeviceImage,
            interval = 800
        ) {
            // The album screen depends on the cached agreement. STANDARD opens the full album,
            // MATE and SIMPLE open the simple one, and any other value does nothing.
            when (CacheUtil.getDeviceAgreement()) {
                "STANDARD" -> startActivity(Intent(requireContext(), DeviceAlbumActivity::class.java))
                "MATE", "SIMPLE" -> startActivity(
                    Intent(
                        requireContext(),
                        DeviceAlbumSimpleActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * Registers every observer this page reacts to. Several chains depend on one another, for
     * example simpleProtocolStatus 1 posting icConnect true, which then reruns onResume and
     * loadData.
     */
    override fun createObserver() {
        // On connect, the prompt is hidden, the camera/album row is shown, and onResume is called
        // directly so its device-info request can run. On disconnect, the grid is hidden and
        // isLoadDeviceInfo is reset to false so the next connect fetches again, and cached device
        // data is cleared. Both branches end in loadData.
        eventViewModel.icConnect.observeInFragment(this) {
            if (it) {
                mDatabind.tvDeviceConnection.visibility = View.GONE
                mDatabind.llCameraAndDevice.visibility = View.VISIBLE
                onResume()
            } else {
                mDatabind.tvDeviceConnection.visibility = View.VISIBLE
                mDatabind.llCameraAndDevice.visibility = View.GONE
                mDatabind.recyclerView.visibility = View.GONE
                viewModel.isLoadDeviceInfo.value = false
                CacheUtil.clearDeviceData()
            }
            loadData()
        }

        // Any result dismisses the loading dialog. On true, a folder is created under the FTP root
        // and the upgrade starts in its completion callback.
        viewModel.ftpConnectObserver.observe(this) {
            dismissLoading()
            when (it) {
                true -> {
                    // The folder name is upgradePath with every slash removed, for example "/fw/"
                    // gives "fw". A path without a slash, or a null path, gives "update".
                    val fileName = if (viewModel.upgradePath.value?.contains("/") == true) {
                        viewModel.upgradePath.value?.replace("/", "").toString()
                    } else {
                        "update"
                    }
                    // Only the first FTP client is used. With no clients, nothing further happens,
                    // and the loading dialog has already been dismissed.
                    val clientList = FtpClientManager.getInstance().clientList
                    if (clientList.isNotEmpty()) {
                        FtpClientUtil.createFolder(
                            clientList[0].client,
                            "/",
                            fileName
                        ) {
                            viewModel.deviceUpgrade(requireContext())
                        }
                    }
                }

                false -> {
                }
            }
        }

        viewModel.upgradeProgress.observe(this) {
            // Shows raw progress, for example 42 becomes "42%". setDeviceUpdateStatus later
            // overwrites this text for statuses 1, 3 and 4.
            mDatabind.tvUpdateResult.text = "$it%"
        }
        /**
         * 升级状态观察
         */
        viewModel.upgradeStatus.observe(this) {
            // Maps upgrade status 1 to 4 onto the panel states of the same number. Status 2 also
            // dismisses the loading shown after the "localDeviceUpdate" confirm. Null and other
            // values are ignored.
            it?.let {
                when (it) {
                    1 -> setDeviceUpdateStatus(1)
                    2 -> {
                        dismissLoading()
                        setDeviceUpdateStatus(2)
                    }

                    3 -> setDeviceUpdateStatus(3)
                    4 -> setDeviceUpdateStatus(4)
                    else -> {}
                }
            }
        }

        /**
         * 提醒更新已更新信息
         */
        viewModel.noticeDeviceUpdateObserver.observe(this) {
            // Informational only: a null callback is passed, so no confirm reaches
            // onConfirmCallback from this dialog.
            DialogUtil.baseRemindDialog(
                requireContext(),
                getString(R.string.device_have_update_notice),
                null
            )
        }

        // For cases 1 to 4, the dialog appears only when the current time is later than a stored
        // timestamp, and that timestamp is set to 0 just before showing. With a stored time in the
        // future the dialog stays hidden; once the stored time is 0, any later emission passes the
        // check.
        viewModel.deviceUpdateStatusObserver.observe(this) {
            when (it) {
                1 -> {
                    setDeviceUpdateStatus(1)
                    if (System.currentTimeMillis() > CacheUtil.getDeviceServerSingleTime()) {
                        CacheUtil.setDeviceServerSingleTime(0L)
                        DialogUtil.setOnDialogConfirmCallBack(this)
                        DialogUtil.deviceUpdateServerMultiple(
                            requireContext(),
                            1,
                            viewModel.deviceSingleUpdateValue.value
                        )
                    }
                }

                2 -> {
                    setDeviceUpdateStatus(1)
                    if (System.currentTimeMillis() > CacheUtil.getDeviceServerMultipleTime()) {
                        CacheUtil.setDeviceServerMultipleTime(0L)
                        DialogUtil.setOnDialogConfirmCallBack(this)
                        DialogUtil.deviceUpdateServerMultiple(requireContext(), 2)
                    }
                }

                // The panel is drawn only if a downloaded file exists locally. The success dialog
                // is still governed by its own timestamp.
                3 -> {
                    if (viewModel.isLocalHaveDownloadFileValue.value == true) {
                        setDeviceUpdateStatus(1)
                    }
                    if (System.currentTimeMillis() > CacheUtil.getLocalDownloadSuccessTime()) {
                        CacheUtil.setLocalDownloadSuccessTime(0L)
                        DialogUtil.setOnDialogConfirmCallBack(this)
                        DialogUtil.deviceServerDownloadSuccess(
                            requireContext(),
                            viewModel.getLocalDeviceUpdatePnName()
                        )
                    }
                }

                4 -> {
                    setDeviceUpdateStatus(1)
                    if (System.currentTimeMillis() > CacheUtil.getDeviceUpdateLocalTime()) {
                        CacheUtil.setDeviceUpdateLocalTime(0L)
                        DialogUtil.setOnDialogConfirmCallBack(this)
                        val localVersion = viewModel.upgradeLocalVersion.value
                        // Without a known local version, no dialog is shown even after the
                        // timestamp is reset.
                        if (localVersion != null) {
                            DialogUtil.deviceUpdate(
                                requireContext(),
                                localVersion,
                                viewModel.upgradeLocalModelName.value,
                                false
                            )
                        }
                    }
                }

                5 -> {
                    // Status 5 only hides the panel and leaves its other views as they were.
                    mDatabind.llUpdate.gone()
                }

                -1 -> {
                    CacheUtil.setShowAppUpdateDialog(true)
                }
            }
            // Runs after every case, including -1 and -2. It overwrites the app-update flag: false
            // while a floating window exists for the activity, true otherwise.
            if (activity != null && FloatingWindowManager.hasFloatWindowByToken(activity!!)) {
                CacheUtil.setShowAppUpdateDialog(false)
            } else {
                CacheUtil.setShowAppUpdateDialog(true)
            }
        }

        // The list is ignored unless the device is connected or the agreement is MATE, so a late
        // result after a disconnect does not reshow the grid.
        viewModel.functionLitObserver.observe(this) {
            if (eventViewModel.icConnect.value == true || TextUtils.equals(
                    CacheUtil.getDeviceAgreement(),
                    "MATE"
                )
            ) {
                mDatabind.recyclerView.visible()
                equipmentCBMAdapter.setList(it)
            }
        }

        // Each notice schedules one more delayed query, so repeated notices queue repeated
        // queries.
        eventViewModel.noticeDeviceUpdate.observeInFragment(this) {
            queryDeviceUpdate()
        }

        // Status 0 opens the connect guide with a custom animation. Status 1 marks the device as
        // connected, which runs the icConnect observer above. Other values are ignored here.
        viewModel.simpleProtocolStatus.observe(this) {
            when (it) {
                0 -> {
                    startActivity(Intent(requireContext(), DeviceConnectGuideActivity::class.java))
                    activity?.overridePendingTransition(
                        R.anim.activity_device_list_enter,
                        R.anim.activity_anim_default
                    )
                    dismissLoading()
                }

                1 -> {
                    dismissLoading()
                    eventViewModel.icConnect.postValue(true)
                }
            }
        }

        // A MATE connection is handled in steps. The TCP connect event asks for header data, and a
        // packet size value triggers the device info request.
        viewModel.matePacketSizeValue.observe(this) {
            viewModel.getMateDeviceInfo()
        }

        // mate 状态改变
        viewModel.mateHomeStatusValue.observe(this) {
            // Any MATE status change redraws the header and may start the upgrade check again.
            loadData()
        }

        // mate 连接成功
        viewModel.mateTcpConnectObserver.observe(this){
            viewModel.getMateDeviceInfoHeadData()
        }
    }

    /**
     * Only an explicit false shows the disconnected header. A null connection value takes the
     * connected branch.
     */
    private fun loadData() {
        if (eventViewModel.icConnect.value == false) {
            mDatabind.tvDeviceConnection.visibility = View.VISIBLE
            mDatabind.llCameraAndDevice.visibility = View.GONE
            mDatabind.llUpdate.visibility = View.GONE
            val factory: DrawableCrossFadeFactory =
                DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
            Glide.with(this)
                .load(R.drawable.default_big)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .error(R.drawable.default_big)
                .into(mDatabind.ivDevicePhoto)
        } else {
            // Finds PnBean rows matching the cached PN code and uses only the first. Its model
            // becomes the title, and its bigImage name is resolved to a drawable id, with
            // default_big shown on error.
            val pnBean =
                LitePal.where("pn = ? ", CacheUtil.getDevicePNCode()).find(PnBean::class.java)
            if (pnBean.isNotEmpty()) {
                with(mDatabind) {
                    title = pnBean[0].model
                    val name = pnBean[0].bigImage
                    val factory: DrawableCrossFadeFactory =
                        DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                    Glide.with(this@EquipmentFragment)
                        .load(FileUtils.getDrawableId(requireContext(), name))
                        .transition(DrawableTransitionOptions.withCrossFade(factory))
                        .error(R.drawable.default_big)
                        .into(ivDevicePhoto)
                }
            } else {
                val factory: DrawableCrossFadeFactory =
                    DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                Glide.with(this@EquipmentFragment)
                    .load(R.drawable.default_big)
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .into(mDatabind.ivDevicePhoto)
            }
            // The upgrade check needs a live activity. A null activity makes the comparison false,
            // so the check is skipped.
            if (activity?.isFinishing == false){
                checkDeviceUpgrade()
            }
        }
    }

    /**
     * Requests the function list with getComplicatedFun(2) only when connected, isLoadDeviceInfo
     * is exactly false (null skips), the simple protocol status is 0 or -1, and the agreement is
     * not MATE.
     */
    override fun onResume() {
        super.onResume()
        if (eventViewModel.icConnect.value == true) {
            if (viewModel.isLoadDeviceInfo.value == false) {
                if (viewModel.simpleProtocolStatus.value == 0 || viewModel.simpleProtocolStatus.value == -1) {
                    // mate 协议
                    if (TextUtils.equals(
                            CacheUtil.getDeviceAgreement(),
                            "MATE"
                        )
                    ) {
                        return
                    }
                    viewModel.getComplicatedFun(2)
                }
            }
        }
    }

    /**
     * Clearing the DialogUtil callback means a dialog confirmed after the view is gone no longer
     * reaches this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        DialogUtil.setOnDialogConfirmCallBack(null)
    }

    /**
     * Click handlers shared by the page and title bar bindings. They use the fragment's view model
     * and singletons, and hold no state of their own.
     */
    inner class ProxyClick {
        /**
         * Setting status -2 matches no case in the status observer, but it still reruns that
         * observer's floating-window check. UDP and TCP sockets are closed before the theme flag
         * is flipped in the cache and posted to appViewModel.
         */
        fun dayAndNight(){
            viewModel.deviceUpdateStatusObserver.value = -2
            UdpUtils.getInstance().stopUdpSocket()
            BaseTcpSocket.getInstance().close()
            if (CacheUtil.isDayNight()) {
                CacheUtil.setIsDayNight(false)
                appViewModel.isDayNight.postValue(false)
            } else {
                CacheUtil.setIsDayNight(true)
                appViewModel.isDayNight.postValue(true)
            }
        }
        /**
         * Loading stays visible until onReceived dismisses it, or until simpleProtocolStatus does
         * after the NO_DISCOVER fallback.
         */
        fun deviceConnection(){
            showLoading()
            UdpUtils.getInstance().setReceiveListener(this@EquipmentFragment)
            UdpUtils.getInstance().sendBroadcastMessage()
        }

        /**
         * 设备更新
         */
        fun deviceUpdate() {
            // When connected with a known local version, the local update dialog opens.
            // The last flag is false after an update was found or succeeded, and true after a
            // failure.
            val localVersion = viewModel.upgradeLocalVersion.value
            if (eventViewModel.icConnect.value == true && localVersion != null) {
                // upgradeResult is set true by panel states 1 and 3, and false by state 4.
                if (viewModel.upgradeResult.value == true) {
                    DialogUtil.deviceUpdate(
                        requireContext(),
                        localVersion,
                        viewModel.upgradeLocalModelName.value,
                        false
                    )
                    DialogUtil.setOnDialogConfirmCallBack(this@EquipmentFragment)
                } else {
                    DialogUtil.deviceUpdate(
                        requireContext(),
                        localVersion,
                        viewModel.upgradeLocalModelName.value,
                        true
                    )
                    DialogUtil.setOnDialogConfirmCallBack(this@EquipmentFragment)
                }
            } else {
                // When disconnected or no local version is known, the dialog matching the last update status 1, 2 or 3 is
                // reopened. Other statuses do nothing.
                when (viewModel.deviceUpdateStatusObserver.value) {
                    1 -> {
                        DialogUtil.deviceUpdateServerMultiple(
                            requireContext(),
                            1,
                            viewModel.deviceSingleUpdateValue.value
                        )
                        DialogUtil.setOnDialogConfirmCallBack(this@EquipmentFragment)
                    }

                    2 ->{
                        DialogUtil.deviceUpdateServerMultiple(requireContext(), 2)
                        DialogUtil.setOnDialogConfirmCallBack(this@EquipmentFragment)
                    }

                    3 ->{
                        DialogUtil.deviceServerDownloadSuccess(requireContext(), viewModel.getLocalDeviceUpdatePnName())
                        DialogUtil.setOnDialogConfirmCallBack(this@EquipmentFragment)
                    }
                }
            }
        }


    }

    /**
     * Runs only while connected and when the agreement is not SIMPLE. It asks for five storage and
     * media permissions. The local check runs only if all are granted; a partial grant does
     * nothing.
     */
    private fun checkDeviceUpgrade() {
        if (eventViewModel.icConnect.value == true) {
            if (!TextUtils.equals(CacheUtil.getDeviceAgreement(), "SIMPLE")) {
                // 有权限的时候再执行检测
                val permissionList = arrayListOf<String>()
                permissionList.add("android.permission.READ_MEDIA_IMAGES")
                permissionList.add("android.permission.READ_MEDIA_VIDEO")
                permissionList.add("android.permission.READ_MEDIA_AUDIO")
                permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE")
                permissionList.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                XXPermissions.with(this@EquipmentFragment).permission(permissionList).request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) {
                            viewModel.checkLocalDeviceUpgrade()
                        }
                    }
                })
            }
        }
    }


    /**
     * 设置设备更新的状态面板
     * @param status 状态
     */
    private fun setDeviceUpdateStatus(status: Int) {
        // Redraws the panel for one of four states. The message text depends on whether the update
        // came from the server (status 1 or 2) or from a local file. The progress bar and result
        // text, colour and icon also change, and upgradeResult records the outcome for
        // ProxyClick.deviceUpdate.
        when (status) {
            // 检测到版本更新界面
            1 -> {
                // 更新文字显示
                if (viewModel.deviceUpdateStatusObserver.value == 1 || viewModel.deviceUpdateStatusObserver.value == 2 || viewModel.isLocalHaveDownloadFileValue.value == true) {
                    // The !! requires deviceUpdateFileSizeValue to be set whenever this branch
                    // runs. Its size is formatted by FileUtil.formatSize.
                    mDatabind.tvUpdateMsg.text = resources.getString(
                        R.string.device_update_notice,
                        FileUtil.formatSize(viewModel.deviceUpdateFileSizeValue.value!!.toLong())
                    )
                } else {
                    // Shows the local upgrade file's size. If there is no local path, the message
                    // keeps its previous text.
                    if (viewModel.upgradeLocalFilePath.value != null) {
                        val fileSize =
                            File(viewModel.upgradeLocalFilePath.value!!).length()
                        mDatabind.tvUpdateMsg.text =
                            resources.getString(
                                R.string.device_send_updating,
                                FileUtil.formatSize(fileSize)
                            )
                    }
                }
                // 更新面板显示
                mDatabind.llUpdate.visible()
                mDatabind.pbDevicePb.gone()
                mDatabind.tvUpdateResult.visible()
                // Enabled so a tap can reopen the update dialog.
                mDatabind.llUpdate.isEnabled = true
                mDatabind.tvUpdateResult.text =
                    resources.getString(R.string.device_update_notice_detail)
                mDatabind.tvUpdateResult.setTextColor(
                    resources.getColor(R.color.device_update_notice_detail)
                )
                mDatabind.tvUpdateResult.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                mDatabind.tvUpdateResult.compoundDrawablePadding = 0
                // With true, ProxyClick.deviceUpdate opens the local dialog with its flag set to
                // false.
                viewModel.upgradeResult.value = true
            }
            // 下载文件Loading界面
            2 -> {
                // 更新文字显示
                if (viewModel.deviceUpdateStatusObserver.value == 1 || viewModel.deviceUpdateStatusObserver.value == 2) {
                    mDatabind.tvUpdateMsg.text =
                        resources.getString(R.string.device_update_download)
                } else {
                    mDatabind.tvUpdateMsg.text =
                        resources.getString(R.string.device_send_updating_notice)
                }
                // 更新面板显示
                mDatabind.llUpdate.visible()
                mDatabind.pbDevicePb.visible()
                mDatabind.tvUpdateResult.visible()
                // Disabled during download so the panel cannot be tapped until a result arrives.
                mDatabind.llUpdate.isEnabled = false
                mDatabind.tvUpdateResult.setTextColor(
                    resources.getColor(R.color.device_update_download)
                )
            }

            // 下载文件成功界面
            3 -> {
                // 更新文字显示
                if (viewModel.deviceUpdateStatusObserver.value == 1 || viewModel.deviceUpdateStatusObserver.value == 2) {
                    mDatabind.tvUpdateMsg.text =
                        resources.getString(R.string.device_update_download)
                    mDatabind.llUpdate.isEnabled = true
                    // postValue delivers 3 later on the main thread. It re-enters the status
                    // observer's case 3, which can show the download-success dialog.
                    viewModel.deviceUpdateStatusObserver.postValue(3)
                } else {
                    mDatabind.tvUpdateMsg.text =
                        resources.getString(R.string.device_send_updating_notice)
                    mDatabind.llUpdate.isEnabled = false
                }
                // 更新面板显示
                mDatabind.llUpdate.visible()
                mDatabind.pbDevicePb.gone()
                mDatabind.tvUpdateResult.visible()
                // Fixed text, replacing whatever the progress observer last wrote.
                mDatabind.tvUpdateResult.text = "100%"
                mDatabind.tvUpdateResult.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_device_update_success,
                    0,
                    0,
                    0
                )
                mDatabind.tvUpdateResult.setTextColor(
                    resources.getColor(R.color.device_update_download)
                )
                viewModel.upgradeResult.value = true
            }

            // 更新失败界面
            4 -> {
                // 更新文字显示
                if (viewModel.deviceUpdateStatusObserver.value == 1 || viewModel.deviceUpdateStatusObserver.value == 2) {
                    mDatabind.tvUpdateMsg.text =
                        resources.getString(R.string.device_update_download)
                } else {
                    mDatabind.tvUpdateMsg.text =
                        resources.getString(R.string.device_send_updating_notice)
                }
                // 更新面板显示
                mDatabind.llUpdate.visible()
                mDatabind.pbDevicePb.gone()
                mDatabind.tvUpdateResult.visible()
                mDatabind.llUpdate.isEnabled = true
                mDatabind.tvUpdateResult.text =
                    resources.getString(R.string.device_update_notice_failed)
                mDatabind.tvUpdateResult.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_device_update_failed,
                    0,
                    0,
                    0
                )
                mDatabind.tvUpdateResult.setTextColor(
                    resources.getColor(R.color.device_update_notice_detail)
                )
                // With false, ProxyClick.deviceUpdate opens the local dialog with its flag set to
                // true.
                viewModel.upgradeResult.value = false
            }
        }
    }

    /**
     * The cancel argument serves as the tag naming which dialog was confirmed. confirm and
     * retryConfirm are not read here, and unknown tags are ignored.
     */
    override fun onConfirmCallback(
        cancel: String,
        confirm: String,
        retryConfirm: String?
    ) {
        when (cancel) {
            "ServerDownloadSingle" -> {
                // Downloading the single server file needs all five permissions. A partial grant
                // only dismisses loading.
                val permissionList = arrayListOf<String>()
                permissionList.add("android.permission.READ_MEDIA_IMAGES")
                permissionList.add("android.permission.READ_MEDIA_VIDEO")
                permissionList.add("android.permission.READ_MEDIA_AUDIO")
                permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE")
                permissionList.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                XXPermissions.with(this@EquipmentFragment).permission(permissionList)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                viewModel.deviceDownloadSingleFile()
                            }else{
                                dismissLoading()
                            }
                        }
                    })
            }

            "ServerDownloadMultiple" -> {
                // Opens the device list, where a device among several can be chosen.
                startActivity(Intent(context, MyDeviceListActivity::class.java))
            }

            "ServerDownloadSingleSuccess" -> {
                // After a successful single download, the connect guide opens with the same
                // animation used for simpleProtocolStatus 0.
                startActivity(Intent(requireContext(), DeviceConnectGuideActivity::class.java))
                activity?.overridePendingTransition(
                    R.anim.activity_device_list_enter,
                    R.anim.activity_anim_default
                )
            }

            "localDeviceUpdate" -> {
                // Loading stays up until the FTP connect result or upgradeStatus 2 dismisses it.
                showLoading()
                viewModel.getUpgradePath_2()
            }
        }
    }

    /**
     * TextUtils.equals accepts null, so null data matches neither tag and just dismisses loading.
     */
    override fun onReceived(data: String?) {
        // 未发现支持mate协议设备
        if (TextUtils.equals(data, "NO_DISCOVER")) {
            // Falls back to the simple protocol. Loading stays visible until simpleProtocolStatus
            // dismisses it.
            viewModel.requestSimpleProtocol()
            return
        }
        if (TextUtils.equals(data, "NO_SUPPORT")){
            dismissLoading()
            // The dialog is posted through runOnUiThread, so it is shown on the main thread
            // whichever thread delivered this callback.
            ThreadUtils.runOnUiThread {
                DialogUtil.baseRemindDialog(requireContext(),getString(R.string.device_connect_support_no),null)
            }
            return
        }
        dismissLoading()
    }

    /**
     * netState is not read. Any network change marks the device disconnected when it is already
     * disconnected or uses the SIMPLE or MATE agreement, then schedules an update query. A
     * connected STANDARD device is left alone.
     */
    override fun onNetworkStateChanged(netState: NetState) {

        // 设备连接中断处理
        if (eventViewModel.icConnect.value == false || TextUtils.equals(
                CacheUtil.getDeviceAgreement(),
                "SIMPLE"
            ) || TextUtils.equals(CacheUtil.getDeviceAgreement(), "MATE")
        ) {
            eventViewModel.icConnect.postValue(false)
            queryDeviceUpdate()
        }
    }

    /**
     * Each call makes its own Handler and delayed runnable, so two calls within two seconds
     * produce two view model queries.
     */
    private fun queryDeviceUpdate() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            viewModel.queryDeviceUpdate()
        }, 2000)
    }


}
