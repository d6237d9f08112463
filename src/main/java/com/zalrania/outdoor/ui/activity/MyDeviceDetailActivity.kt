/*
 * Shows the details of one saved device and drives its firmware flow: downloading an update file
 * to local storage, then sending it to the connected device. initData fills the screen from the
 * device bean passed in the intent and a local PN lookup, then calls checkDeviceUpgrade, which
 * scans the update folder and sets viewModel.idDownloadSend to pick what the action button does.
 * The ProxyClick handler reads that state to either download a file (state 1) or start the device
 * upgrade (state 2). Download callbacks and view-model observers update the button, progress bar
 * and isDownloadOrSend flag, and onBackPressed reads that flag to warn before leaving. Deletion
 * goes through a confirm dialog whose result comes back through onConfirmCallback.
 */
package com.zalrania.outdoor.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.android.jetpackmvvm.ext.view.visibleOrInvisible
import com.android.jetpackmvvm.network.NetworkUtil
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.DownloadUtils
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.MyDeviceViewModel
import com.zalrania.outdoor.data.model.bean.MyDeviceResponseBean
import com.zalrania.outdoor.data.model.bean.PnBean
import com.zalrania.outdoor.databinding.ActivityDeviceDetailBinding
import com.zalrania.outdoor.ui.ftp.FtpClientManager
import com.zalrania.outdoor.ui.ftp.FtpClientUtil
import java.io.File
import java.util.ArrayList
import org.litepal.LitePal

class MyDeviceDetailActivity : BaseActivity<MyDeviceViewModel, ActivityDeviceDetailBinding>(),
    DialogUtil.OnDialogConfirm {

    /**
     * Holds the state shared by the click handler, the download callbacks, checkDeviceUpgrade and
     * the observers, such as PN code, version, upgrade path and the button mode.
     */
    val viewModel: MyDeviceViewModel by viewModels()

    /**
     * Bound to the layout through mDatabind.click in initView, so the button's click lands in
     * clickDownloadDevice.
     */
    inner class ProxyClick {
        @SuppressLint("NewApi")
        fun clickDownloadDevice() {
            // The mode is set by checkDeviceUpgrade: 2 when a downloaded file for this PN is in
            // the update folder, 1 when the server reports an update that is not downloaded yet; 0
            // or any other value makes the click do nothing.
            if (viewModel.idDownloadSend.value == 2) {
                // Sending firmware needs a live device connection; without one only a toast is
                // shown.
                if (eventViewModel.icConnect.value == true) {
                    viewModel.getUpgradePath_2()
                } else {
                    val msg = getString(R.string.guide_device_connect_fail)
                    ToastUtil.infoToast(msg)
                }
            } else if (viewModel.idDownloadSend.value == 1) {
                if (NetworkUtil.isNetworkAvailable(this@MyDeviceDetailActivity)) {
                    // The loading indicator stays up through the permission request; every branch
                    // below either dismisses it or hands over to downloadFile, which dismisses it
                    // on rejection, on the first progress tick or on failure.
                    showLoading()
                    val permissions = ArrayList<String>()
                    permissions.add("android.permission.READ_MEDIA_IMAGES")
                    permissions.add("android.permission.READ_MEDIA_VIDEO")
                    permissions.add("android.permission.READ_MEDIA_AUDIO")
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
                    permissions.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")

                    XXPermissions.with(this@MyDeviceDetailActivity).permission(permissions)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                // The download starts only when every requested permission is
                                // granted and an upgrade path is known; a partial grant or an
                                // empty path just closes the loading indicator.
                                if (all) {
                                    if (!TextUtils.isEmpty(viewModel.upgradePath.value)) {
                                        downloadFile()
                                    } else {
                                        dismissLoading()
                                    }
                                } else {
                                    dismissLoading()
                                }
                            }

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                dismissLoading()
                            }

                        }
                        )
                } else {
                    val message = getString(R.string.login_error_network)
                    DialogUtil.baseRemindDialog(this@MyDeviceDetailActivity, message, null)
                }
            }
        }
    }

    /**
     * Downloads the upgrade file named by viewModel.upgradePath into the device update folder, and
     * reports progress on the action button. Listener callbacks change views only inside
     * runOnUiThread and set flags with postValue, so they work from any thread.
     */
    @SuppressLint("SetTextI18n")
    fun downloadFile() {
        val fileExtension = viewModel.upgradePath.value?.substring(
            viewModel.upgradePath.value.toString().lastIndexOf("."),
            viewModel.upgradePath.value.toString().length
        )
        // The "pnCode#version#upgradePath" name is what checkDeviceUpgrade later splits to find
        // the file; e.g. PN "P1", version "2.0", path "a.bin" give "P1#2.0#a.bin".
        val saveName = viewModel.pnCodeValue.value + "#" + viewModel.versionValue.value + "#" + viewModel.upgradePath.value
        // Any name that would resolve outside the update folder, such as one containing "..",
        // stops the download before anything is written.
        if (!isInsideFolder(FileUtils.getDeviceUpdatePath(), saveName)) {
            dismissLoading()
            return
        }
        DownloadUtils.get()
            .download("https://storage.example/" + viewModel.upgradePath.value,
                FileUtils.getDeviceUpdatePath(),
                saveName,
                object : DownloadUtils.OnDownloadListener {

                    override fun onDownloadSuccess(file: File?) {
                        // Clearing the flag lets onBackPressed leave without the warning dialog.
                        viewModel.isDownloadOrSend.postValue(false)
                        Log.e("tag", "onDownloadSuccess" + file?.path + "--" + file?.name)
                        runOnUiThread(Runnable {
                            mDatabind.ivPhoto.setImageResource(R.mipmap.ic_device_firmware)
                            // Rescanning the folder now finds the new file, so the button switches
                            // to the send-firmware mode (idDownloadSend 2) where
                            // checkDeviceUpgrade's branch allows it.
                            checkDeviceUpgrade(viewModel.pnCodeValue.value.toString())
                            mDatabind.tvController.isEnabled = true
                            mDatabind.tvController.background = resources.getDrawable(R.drawable.bg_b42424_radius_4)
                            eventViewModel.noticeDeviceUpdate.postValue(true)
                            eventViewModel.noticeListUpdate.postValue(true)
                        })
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onDownloading(progress: Int) {
                        // Set on every progress tick so a back press during the download asks for
                        // confirmation first.
                        viewModel.isDownloadOrSend.postValue(true)
                        Log.e("tag", "onDownloading" + progress)
                        runOnUiThread {
                            // The first progress update replaces the loading dialog with the
                            // inline progress bar; the button is disabled until success or failure
                            // enables it again.
                            dismissLoading()
                            mDatabind.tvController.isEnabled = false
                            mDatabind.progressBar.visibility = View.VISIBLE
                            mDatabind.tvController.text = resources.getString(R.string.my_device_download, "$progress%")
                            mDatabind.progressBar.progress = progress
                            mDatabind.tvController.background = null
                        }
                    }

                    override fun onDownloadFailed(e: Exception?) {
                        viewModel.isDownloadOrSend.postValue(false)
                        Log.e("tag", "onDownloadFailed" + e?.message, e)
                        runOnUiThread(Runnable {
                            dismissLoading()
                            // On failure the button is enabled again with a retry text, so the
                            // user can tap it to download once more.
                            mDatabind.tvController.isEnabled = true
                            mDatabind.progressBar.visibility = View.GONE
                            mDatabind.tvController.text = getString(R.string.xupdate_error_download_failed)
                            mDatabind.tvController.background = resources.getDrawable(R.drawable.bg_b42424_radius_4)
                        })

                    }
                })


    }


    /**
     * Both paths go through canonicalPath, which resolves "." and ".." segments, before the prefix
     * test. Adding the separator keeps a sibling from matching: with base "/data/up", target
     * "/data/up/P1#2.0#a.bin" passes, while "/data/up2/x" or a name that resolves to "/data/x"
     * fails.
     */
    private fun isInsideFolder(baseFolder: String, name: String): Boolean {
        val base = File(baseFolder).canonicalPath
        val target = File(baseFolder, name).canonicalPath
        return target.startsWith(base + File.separator)
    }


    /**
     * Keeps the screen on so transfers are not cut off by sleep, sets up the title bar, and turns
     * the title bar's extra icon into the delete button before filling in the data.
     */
    override fun initView(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight)
            .init()
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.ivBack.setOnClickListener { onBackPressed() }
        mDatabind.baseTitle.ivOther.visibility = View.VISIBLE
        mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_delete_select)
        mDatabind.baseTitle.ivOther.setOnClickListener { deleteDevice() }
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // When the extra is missing the whole block is skipped; only the MATE check at the end
        // still runs.
        val myDeviceResponseBean = intent.getParcelableExtra<MyDeviceResponseBean>("myDeviceList")
        myDeviceResponseBean?.let { device ->
            if (!TextUtils.isEmpty(device.ids)) {
                viewModel.idValue = device.ids
            }
            // The local PnBean table, queried by PN, gives the series when the bean has no
            // classifyName, and the middleImage used as the icon's error drawable.
            val lists = LitePal.where("pn = ? ", device.pnCode).find(PnBean::class.java)
            if (lists.isNotEmpty()) {
                val deviceType = if (!TextUtils.isEmpty(device.classifyName)) {
                    device.classifyName
                } else {
                    lists[0].series
                }
                mDatabind.tvDeviceTypeValue.text = deviceType
            } else {
                mDatabind.tvDeviceTypeValue.text = device.classifyName
            }
            // With no smallPicture an empty model is passed; the error drawable then comes from
            // the PnBean row when one exists, or the default image otherwise.
            Glide.with(this).load(
                if (!TextUtils.isEmpty(device.smallPicture)) "https://storage.example/" + device.smallPicture else ""
            )
                .placeholder(R.drawable.default_middle)
                .error(if (lists.isNotEmpty()) FileUtils.getDrawableId(this, lists[0].middleImage) else R.drawable.default_middle)
                .into(mDatabind.ivIcon)
            viewModel.pnCodeValue.value = device.pnCode
            // Title and model name both prefer equipmentName and fall back to modelName.
            mDatabind.title = if (!TextUtils.isEmpty(device.equipmentName)) {
                device.equipmentName
            } else {
                device.modelName
            }
            mDatabind.tvModelNameValue.text = if (!TextUtils.isEmpty(device.equipmentName)) {
                device.equipmentName
            } else {
                device.modelName
            }
            if (!TextUtils.isEmpty(device.available)) {
                // available and capacity arrive as strings and are parsed as Long, so a
                // non-numeric value throws NumberFormatException. The bar shows used space:
                // capacity "100" and available "30" give progress 70 against a max of 100.
                val capacityResult = device.available?.let { available ->
                    device.capacity?.toLong()?.minus(available.toLong())
                }
                capacityResult?.let { mDatabind.availableProgressBar.progress = it.toInt() }
                mDatabind.tvAvailableValue.text =
                    getString(
                        R.string.device_preferences_gb, SettingUtil.formetFileSize(device.available!!.toDouble(), 3)
                    )
            }
            if (!TextUtils.isEmpty(device.capacity)) {
                device.capacity?.let {
                    mDatabind.availableProgressBar.max = it.toInt()
                    mDatabind.tvCapacityValue.text =
                        getString(R.string.device_preferences_gb, SettingUtil.formetFileSize(it.toDouble(), 3))
                }
            }
            mDatabind.tvSoftwareVersionValue.text = device.softwareVersion
            mDatabind.tvHardwareVersionValue.text = device.hardwareVersion
            mDatabind.tvPnValue.text = device.pnCode
            mDatabind.tvSnValue.text = device.snCode
            mDatabind.tvSsidValue.text = device.ssid
            // The version section starts hidden; checkDeviceUpgrade makes it visible in network
            // mode or when a local firmware file is found.
            mDatabind.clVersion.setVisibility(View.GONE)
            mDatabind.tvVersionValue.text = getString(R.string.device_detail_version, device.version)
            mDatabind.tvDownloadRemind.text = device.upgradeDescription
            viewModel.pnCodeValue.value = device.pnCode
            viewModel.modelNameValue.value = device.equipmentName
            viewModel.versionValue.value = device.version
            viewModel.updateFlag.value = device.updateFlag
            viewModel.upgradePath.value = device.upgradePath
            // The upgrade check runs only when the bean carries a PN code.
            device.pnCode?.let {
                checkDeviceUpgrade(device.pnCode!!)
            }
        }
        // MATE devices are recognised either by the cached device agreement or by "MATE" in the
        // shown model name; for them the type is forced to "MATE" and the capacity, SSID and
        // version sections are hidden.
        if (!TextUtils.equals(CacheUtil.deviceAgreement, "MATE") && !mDatabind.tvModelNameValue.text.contains("MATE")) {
        } else {
            mDatabind.tvDeviceTypeValue.text = "MATE"
            mDatabind.groupCA.gone()
            mDatabind.clSsid.gone()
            mDatabind.clVersion.gone()
        }
    }

    /**
     * Looks in the update folder for a file whose name starts with "pnCode#". A match stores its
     * full path and the third "#" field as the local file name; e.g. "P1#2.0#a.bin" gives version
     * "2.0" and name "a.bin". When several files match, the last one listed wins. The intent flag
     * "isNetworkValue" then picks between server-driven and local-file-driven button states.
     */
    private fun checkDeviceUpgrade(pnCode: String) {
        var isNewVersionAvailable = false
        var newVersion = ""
        val file = File(FileUtils.getDeviceUpdatePath()).listFiles()
        if (file != null && file.isNotEmpty()) {
            // Downloaded firmware files are named "pnCode#version#upgradePath"
            file.forEach { item ->
                if (item.name.startsWith(pnCode + "#") && item.name.contains("#")) {
                    viewModel.upgradeLocalFilePath.value = FileUtils.getDeviceUpdatePath() + item.name
                    val newNameArr = item.name.split("#")
                    newVersion = newNameArr[1]
                    viewModel.upgradeLocalFileName.value = newNameArr[2]
                    isNewVersionAvailable = true
                }
            }
        }
        // Network mode: updateFlag "1" shows the button in send mode (2) if a file is already
        // downloaded, else in download mode (1); any other flag shows the latest-version text,
        // hides the button and sets mode 0.
        if (intent.getBooleanExtra("isNetworkValue", false)) {
            mDatabind.clVersion.setVisibility(View.VISIBLE)
            if (TextUtils.equals(viewModel.updateFlag.value, "1")) {
                if (isNewVersionAvailable) {
                    mDatabind.ivPhoto.setImageResource(R.mipmap.ic_device_firmware)
                    mDatabind.tvController.visible()
                    mDatabind.progressBar.gone()
                    mDatabind.tvController.text = getString(R.string.device_detail_download_new_firmware)
                    viewModel.idDownloadSend.value = 2
                } else {
                    mDatabind.ivPhoto.setImageResource(R.mipmap.ic_device_download_black)
                    mDatabind.tvController.visible()
                    mDatabind.progressBar.gone()
                    mDatabind.tvController.text = getString(R.string.device_detail_download_new)
                    viewModel.idDownloadSend.value = 1
                }
            } else {
                mDatabind.ivPhoto.gone()
                mDatabind.tvVersion.text = getString(R.string.device_detail_latest_version)
                mDatabind.tvController.gone()
                mDatabind.progressBar.gone()
                viewModel.idDownloadSend.value = 0
            }
        } else {
            // Offline mode changes the UI only when a device is connected and a local file exists;
            // otherwise the state set by initData stays and idDownloadSend keeps its value.
            if (eventViewModel.icConnect.value == true) {
                if (isNewVersionAvailable) {
                    mDatabind.ivPhoto.setImageResource(R.mipmap.ic_device_firmware)
                    mDatabind.clVersion.setVisibility(View.VISIBLE)
                    mDatabind.tvController.visible()
                    mDatabind.progressBar.visibleOrInvisible(false)
                    mDatabind.tvDownloadRemind.invalidate()
                    mDatabind.tvController.text = getString(R.string.device_detail_download_new_firmware)
                    // The version text shows the version parsed from the local file name rather
                    // than the one from the device bean.
                    mDatabind.tvVersionValue.text = if (TextUtils.isEmpty(newVersion)) {
                        ""
                    } else {
                        getString(R.string.device_detail_version, newVersion)
                    }
                    viewModel.idDownloadSend.value = 2
                    if (eventViewModel.icConnect.value == true) {
                        // Firmware can be sent only to the device whose PN matches the cached
                        // connected PN; for any other saved device the button is shown but
                        // disabled and grey.
                        if (TextUtils.equals(viewModel.pnCodeValue.value, CacheUtil.devicePNCode)) {
                            mDatabind.tvController.isEnabled = true
                            mDatabind.tvController.background = resources.getDrawable(R.drawable.bg_b42424_radius_4)
                        } else {
                            mDatabind.tvController.isEnabled = false
                            mDatabind.tvController.background = resources.getDrawable(R.drawable.bg_e9e9eb_radius_4)
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletion asks for a network connection even when it ends up purely local. The icon switches
     * to its pressed image until onConfirmCallback sets it back.
     */
    private fun deleteDevice() {
        if (NetworkUtil.isNetworkAvailable(this@MyDeviceDetailActivity)) {
            mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_delete_click)
            val message = getString(R.string.dialog_delete_my_device_text)
            DialogUtil.deleteDialog(this, message)
            DialogUtil.setOnDialogConfirmCallBack(this)
        } else {
            val message = getString(R.string.login_error_network)
            DialogUtil.baseRemindDialog(this, message, null)
        }
    }


    override fun createObserver() {
        viewModel.deviceDetailDeleteObserver.observe(this@MyDeviceDetailActivity) { resultState ->
            parseState(resultState, {
                // Only response code 200 counts as success: local rows with this PN are removed,
                // the device list is told to refresh, and the screen closes. Any other code or a
                // failed request shows the mapped error text.
                if (it.code == 200) {
                    LitePal.deleteAll(MyDeviceResponseBean::class.java, "pnCode = ?", viewModel.pnCodeValue.value)
                    eventViewModel.noticeMyDeviceListUpdate.postValue(true)
                    finish()
                } else {
                    ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
                }
            }, {
                ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
            })
        }

        viewModel.isDeviceOnLineObserver.observe(this@MyDeviceDetailActivity) {
            if (!it) {
                val msg = getString(R.string.device_connect_fail)
                ToastUtil.errorToast(msg)
            }
        }

        // Once the FTP connection is up, a folder is named from upgradePath with every "/"
        // removed, e.g. "fw/a.bin" gives "fwa.bin", or "update" when the path has no slash. The
        // device upgrade starts only from the createFolder callback, that is, after the folder
        // step.
        viewModel.ftpConnectTypeObserver.observe(this@MyDeviceDetailActivity) {
            if (it) {
                val folderPath = if (viewModel.upgradePath.value?.contains("/") == true) {
                    viewModel.upgradePath.value.toString().replace("/", "")
                } else {
                    "update"
                }
                val clients = FtpClientManager.getInstance().clientList
                // With no FTP client in the manager, neither the folder nor the upgrade is
                // started.
                if (clients.isNotEmpty()) {
                    // create the upgrade folder on the device, then start the upgrade
                    FtpClientUtil.createFolder(clients[0].client, "/", folderPath) {
                        viewModel.deviceUpgrade(this@MyDeviceDetailActivity)
                    }
                }
            }
        }

        // Each progress value is shown as "<n>%" on the button and copied into the progress bar.
        viewModel.upgradeProgress.observe(this@MyDeviceDetailActivity) {
            mDatabind.tvController.text = resources.getString(R.string.device_detail_updating, "$it%")
            mDatabind.progressBar.progress = it
            mDatabind.tvController.background = null
        }

        viewModel.upgradeStatus.observe(this@MyDeviceDetailActivity) {
            // Status 1 shows the upgrade starting at 0%, 3 shows 100% with the button still
            // disabled, and 4 enables the button with a failure text so the user can retry. Any
            // other value leaves the UI unchanged.
            when (it) {
                1 -> {
                    mDatabind.tvController.isEnabled = false
                    mDatabind.progressBar.visibility = View.VISIBLE
                    mDatabind.tvController.text = resources.getString(R.string.device_detail_updating, "0%")
                }

                3 -> {
                    mDatabind.tvController.isEnabled = false
                    mDatabind.tvController.text = resources.getString(R.string.device_detail_updating, "100%")
                    mDatabind.tvController.background = resources.getDrawable(R.drawable.bg_b42424_radius_4)

                }

                4 -> {
                    mDatabind.tvController.isEnabled = true
                    mDatabind.progressBar.visibility = View.GONE
                    mDatabind.tvController.text = getString(R.string.device_detail_download_firmware_fail_re)
                    mDatabind.tvController.background = resources.getDrawable(R.drawable.bg_b42424_radius_4)
                }
            }
        }
    }

    /**
     * Handles the confirm dialogs opened by deleteDevice and onBackPressed, choosing the action by
     * the tag in content1.
     */
    override fun onConfirmCallback(content: String, content1: String, content2: String?) {
        if (TextUtils.equals(content1, "DELETE")) {
            mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_delete_select)
            // Without a server id the device is known only locally, so it is removed from LitePal
            // by PN and the screen closes without a server call; with an id, the server delete's
            // result arrives through deviceDetailDeleteObserver.
            if (!TextUtils.isEmpty(viewModel.idValue)) {
                viewModel.deleteMyDeviceDetail()
            } else {
                LitePal.deleteAll(MyDeviceResponseBean::class.java, "pnCode = ?", viewModel.pnCodeValue.value)
                eventViewModel.noticeMyDeviceListUpdate.postValue(true)
                finish()
            }
        } else if (TextUtils.equals(content1, "CANCEL")) {
            mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_delete_select)
        } else if (TextUtils.equals(content1, "EXIT")) {
            // "EXIT" is the tag onBackPressed gives its dialog, so confirming leaves even while a
            // download or send is running.
            finish()
        }
    }

    override fun onBackPressed() {
        // While a download or send is running, the back press first opens a dialog; the screen
        // closes only when the user confirms it.
        if (viewModel.isDownloadOrSend.value == true) {
            val message = getString(R.string.device_firmware_download)
            DialogUtil.baseRemindDialog(this, message, "EXIT")
            DialogUtil.setOnDialogConfirmCallBack(this)
        } else {
            super.onBackPressed()
        }

    }
}
