/*
 * Shows the files of a connected device in three tabs (all, photo, video), each a
 * DeviceAlbumFragment in a ViewPager2, and lets the user pick files to download or delete from a
 * bottom popup. Picked files live in eventViewModel.deviceSelectDataMap, keyed by file name and
 * fed by the single-item and multi-item selection observers. Download and delete each handle one
 * map entry per call, always through the first client of FtpClientManager. Delete calls itself
 * after each success until the map is empty, then leaves selection mode. A back press during a
 * download asks for confirmation, and onDestroy clears the selection and disconnects the first FTP
 * client.
 */
package com.zalrania.outdoor.ui.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.android.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ConvertUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.bindViewPager2ToAlbum
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.DeviceAlbumViewModel
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSubFileBean
import com.zalrania.outdoor.databinding.ActivityDeviceAlbumBinding
import com.zalrania.outdoor.ui.fragment.DeviceAlbumFragment
import com.zalrania.outdoor.ui.ftp.FtpClientManager
import com.zalrania.outdoor.ui.ftp.FtpClientUtil

/**
 * Serves as the confirm callback for both the exit reminder and the delete dialog, and
 * onConfirmCallback tells them apart by content1.
 */
class DeviceAlbumActivity : BaseActivity<DeviceAlbumViewModel, ActivityDeviceAlbumBinding>(),
    DialogUtil.OnDialogConfirm {
    /**
     * Holds isDownloadFile, which download sets and onBackPressed reads to decide whether leaving
     * needs confirmation.
     */
    private val viewModel by viewModels<DeviceAlbumViewModel>()
    var fragments = ArrayList<Fragment>()
    /**
     * Tab titles, added in the same order as the fragments list so each title lines up with its
     * page.
     */
    var mDataList = arrayListOf<String>()
    /**
     * True while selection mode is on, and flipped only inside isOpenSelect; download and
     * deleteFtp set it to true first so that isOpenSelect turns the mode off.
     */
    var isStartSelect = false
    private var shareDeletePopupWindow: PopupWindow? = null
    private var ivDownload: ImageView? = null
    private var ivDelete: ImageView? = null
    private var tvTotalSize: TextView? = null
    private var tvMsg: TextView? = null


    /**
     * Toggles selection mode: leaving hides the popup and removes the pager padding, entering
     * shows the popup and adds padding. Either way it publishes the new state on
     * isStartDeviceSelect.
     */
    private fun isOpenSelect() {
        if (isStartSelect) {
            isStartSelect = false
            shareDeletePopupWindow?.dismiss()
            mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_open_select)
            Handler(Looper.getMainLooper()).postDelayed({
                mDatabind.viewPager.setPadding(0, 0, 0, 0)
            }, 0L)

        } else {
            isStartSelect = true
            mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_close_select)
            // A null popup gives null here, not false, so nothing is shown if the popup was never
            // built.
            if (shareDeletePopupWindow?.isShowing == false) {
                shareDeletePopupWindow?.showAtLocation(
                    shareDeletePopupWindow?.contentView,
                    Gravity.BOTTOM,
                    0,
                    0
                )
            }
            // The 70dp bottom padding is applied after 600 ms so the pager's last items are not
            // hidden under the popup. The re-check skips it if the user left selection mode within
            // that delay.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isStartSelect) mDatabind.viewPager.setPadding(0, 0, 0, ConvertUtils.dp2px(70f))
            }, 600L)
            // Entries may already be in the shared map, so the buttons and count are refreshed on
            // entry instead of waiting for the next selection event.
            updateButtonStatus()
        }
        eventViewModel.isStartDeviceSelect.postValue(isStartSelect)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Keeps the screen on for the whole activity, so long transfers are not interrupted by the
        // display sleeping.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.setTitle(getString(R.string.device_view_title))
        mDatabind.baseTitle.ivBack.setOnClickListener {
            this.onBackPressed()
        }
        mDatabind.baseTitle.ivOther.visible()
        mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_open_select)
        mDatabind.baseTitle.ivOther.setOnClickListener {
            isOpenSelect()
        }
        // The popup and its child views are built once; the four view fields stay null until then,
        // hence the safe calls elsewhere.
        if (shareDeletePopupWindow == null) {
            shareDeletePopupWindow = PopupWindow(this)
            shareDeletePopupWindow!!.contentView = LayoutInflater.from(this)
                .inflate(R.layout.pop_editor_download_delete, null)
            shareDeletePopupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            shareDeletePopupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            shareDeletePopupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            shareDeletePopupWindow!!.animationStyle = R.style.popwin_anim_style
            // A non-focusable popup leaves key events with the activity, so onBackPressed still
            // runs while the popup is shown.
            shareDeletePopupWindow!!.isFocusable = false
            shareDeletePopupWindow!!.isTouchable = true
            shareDeletePopupWindow!!.isOutsideTouchable = false
            ivDownload = shareDeletePopupWindow?.contentView?.findViewById(R.id.ivDownload)
            ivDelete = shareDeletePopupWindow?.contentView?.findViewById(R.id.ivDelete)
            tvTotalSize = shareDeletePopupWindow?.contentView?.findViewById(R.id.tvTotalSize)
            tvMsg = shareDeletePopupWindow?.contentView?.findViewById(R.id.tvMsg)
            ivDownload?.setOnClickListener {
                val permissionList = ArrayList<String>().apply {
                    add(Permission.READ_MEDIA_IMAGES)
                    add(Permission.READ_MEDIA_VIDEO)
                    add(Permission.READ_MEDIA_AUDIO)
                    add(Permission.WRITE_EXTERNAL_STORAGE)
                    add(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                }
                // The permission result goes to DeviceAlbumPermissionCallback, which receives this
                // activity.
                XXPermissions.with(this).permission(permissionList)
                    .request(DeviceAlbumPermissionCallback(this))
            }
            ivDelete?.setOnClickListener {
                // Confirming this dialog reaches onConfirmCallback with a content1 other than
                // "EXIT", which starts deleteFtp.
                DialogUtil.deleteAlbumDialog(this)
                DialogUtil.setOnDialogConfirmCallBack(this)
            }
        }
        initData()
    }

    private fun initData() {
        mDataList.apply {
            add(getString(R.string.all))
            add(getString(R.string.photo))
            add(getString(R.string.video))
        }
        // The three pages are separate instances of the same fragment; the page-change callback
        // gets all three.
        val allFragment = DeviceAlbumFragment()
        val photoFragment = DeviceAlbumFragment()
        val videoFragment = DeviceAlbumFragment()
        fragments.apply {
            add(allFragment)
            add(photoFragment)
            add(videoFragment)
        }
        mDatabind.viewPager.init(this, fragments)
        mDatabind.magicIndicator.bindViewPager2ToAlbum(mDatabind.viewPager, mDataList)
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // With a limit of 3, all three pages stay alive, so switching tabs does not recreate them.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.registerOnPageChangeCallback(
            DeviceAlbumPageChangeCallback(
                allFragment,
                photoFragment,
                videoFragment
            )
        )
    }

    /**
     * With an empty map, both buttons are disabled and the count is filled with an empty string;
     * with 3 entries, they are enabled and the text gets "3".
     */
    fun updateButtonStatus() {
        if (eventViewModel.deviceSelectDataMap.size == 0) {
            ivDownload?.isEnabled = false
            ivDelete?.isEnabled = false
            tvMsg?.text = getString(R.string.album_select_num, "")
        } else {
            ivDownload?.isEnabled = true
            ivDelete?.isEnabled = true
            tvMsg?.text = getString(
                R.string.album_select_num, "${eventViewModel.deviceSelectDataMap.size}"
            )
        }
    }

    override fun createObserver() {
        // A checked item is added only if its name is not already a key, so the first bean for a
        // name is kept. An unchecked item removes that name.
        eventViewModel.selectDeviceItemData.observeInActivity(this) {
            if (it.fileIsCheck) {
                if (!eventViewModel.deviceSelectDataMap.containsKey(it.fileName)) {
                    // Throws if a checked item has a null fileName.
                    eventViewModel.deviceSelectDataMap[it.fileName!!] = it
                }
            } else {
                if (eventViewModel.deviceSelectDataMap.containsKey(it.fileName)) {
                    eventViewModel.deviceSelectDataMap.remove(it.fileName)
                }
            }
            updateButtonStatus()
        }

        // Same add/remove rule as the single-item observer, applied to each file in the batch
        // before one button refresh.
        eventViewModel.selectDeviceMoreItemData.observeInActivity(this) {
            it.forEach { file ->
                if (file.fileIsCheck) {
                    if (!eventViewModel.deviceSelectDataMap.containsKey(file.fileName)) {
                        eventViewModel.deviceSelectDataMap[file.fileName!!] = file
                    }
                } else {
                    if (eventViewModel.deviceSelectDataMap.containsKey(file.fileName)) {
                        eventViewModel.deviceSelectDataMap.remove(file.fileName)
                    }
                }
            }
            updateButtonStatus()
        }
        eventViewModel.noticeDeviceAlbumDownloading.observeInActivity(this) {
            // Forwards the downloading state into the view model, so onBackPressed sees it.
            viewModel.isDownloadFile.postValue(it)
        }
    }

    fun download() {
        if (eventViewModel.deviceSelectDataMap.isNotEmpty()) {
            // The download flag is set on every call that still finds an entry.
            viewModel.isDownloadFile.postValue(true)
            for (s in eventViewModel.deviceSelectDataMap.keys) {
                val bean = eventViewModel.deviceSelectDataMap[s]
                if (!TextUtils.isEmpty(bean?.fileDevicePath)) {
                    val on = bean?.fileTime
                    val fileTime = DatetimeUtil.convJsonDateToString(
                        on,
                        DatetimeUtil.DATE_PATTERN_OTHER,
                        DatetimeUtil.DATE_PATTERN
                    )
                    // Only the first selected entry is downloaded per call, because of the break
                    // below. An entry with an empty device path is dropped from the selection and
                    // the next entry is tried. Files are saved under the shared album path in a
                    // folder named after the formatted file time.
                    FtpClientUtil.obtainAndStartDownloadFtpFilesTask(
                        this, FtpClientManager.instance.getClientList()[0].client,
                        bean?.fileDevicePath!!,
                        bean.ftpFiles.toTypedArray(),
                        FileUtils.getAllFilePath() + "/" + fileTime,
                        DeviceAlbumDownloadCallback(bean, fileTime, s, this)
                    )
                } else {
                    // An entry without a device path is dropped and the next one is tried. The
                    // break right after stops the loop from advancing its iterator over the
                    // changed keys.
                    eventViewModel.deviceSelectDataMap.remove(s)
                    download()
                }
                break
            }
        } else {
            // With nothing left, it clears the download flag and sets isStartSelect to true, so
            // isOpenSelect flips selection mode off and hides the popup.
            viewModel.isDownloadFile.postValue(false)
            isStartSelect = true
            eventViewModel.deviceSelectDataMap.clear()
            isOpenSelect()
        }
    }

    /**
     * Deletes one selected entry per call. A success notifies observers, removes the entry,
     * refreshes the buttons and calls itself for the next one. A failure stops the chain with a
     * toast and keeps the remaining selection.
     */
    private fun deleteFtp() {
        if (eventViewModel.deviceSelectDataMap.isNotEmpty()) {
            showLoading(getString(R.string.loading))
            for (s in eventViewModel.deviceSelectDataMap.keys) {
                val bean = eventViewModel.deviceSelectDataMap[s]
                FtpClientUtil.deleteFTPFiles(
                    FtpClientManager.instance.getClientList()[0].client,
                    bean?.fileDevicePath!!, bean.ftpFiles.toTypedArray()
                ) {
                    // Any non-empty result from deleteFTPFiles counts as a failure for the whole
                    // entry.
                    if (it.isNotEmpty()) {
                        dismissLoading()
                        ToastUtil.infoToast(getString(R.string.delete_fail))
                    } else {
                        // The map removal, the button update and the next recursive step all run
                        // on the UI thread.
                        runOnUiThread {
                            eventViewModel.noticeDeviceDelete.postValue(bean)
                            eventViewModel.deviceSelectDataMap.remove(s)
                            runOnUiThread {
                                updateButtonStatus()
                                deleteFtp()
                            }
                        }
                    }
                }
                // Only the first key is handled here; later keys are reached through the recursive
                // call in the success branch.
                break
            }
        } else {
            runOnUiThread {
                dismissLoading()
                // Setting the flag to true makes isOpenSelect turn selection mode off after the
                // last deletion.
                isStartSelect = true
                isOpenSelect()
            }
        }
    }

    override fun onConfirmCallback(
        content: String,
        content1: String,
        content2: String?
    ) {
        // "EXIT" is the tag that onBackPressed passes to the reminder dialog; any other
        // confirmation is taken as the delete dialog's.
        if (TextUtils.equals(content1, "EXIT")) {
            this@DeviceAlbumActivity.finish()
        } else {
            deleteFtp()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (shareDeletePopupWindow?.isShowing == true) {
            shareDeletePopupWindow?.dismiss()
        }
        // The shared selection is cleared and observers are told selection ended only if this
        // activity still had selection mode on.
        if (isStartSelect) {
            eventViewModel.deviceSelectDataMap.clear()
            eventViewModel.isStartDeviceSelect.postValue(false)
        }
        val clientList = FtpClientManager.instance.getClientList()
        if (clientList.isNotEmpty()) {
            // Disconnects the same first client that downloads and deletes use; an empty client
            // list is skipped.
            clientList[0].client.disconnect()
        }
        // Clears the callback so DialogUtil does not keep a reference to this destroyed activity.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }

    override fun onBackPressed() {
        // While a download runs, back opens the reminder dialog instead of leaving; confirming it
        // finishes the activity through onConfirmCallback.
        if (viewModel.isDownloadFile.value == true) {
            val text = getString(R.string.device_file_download)
            DialogUtil.baseRemindDialog(this, text, "EXIT")
            DialogUtil.setOnDialogConfirmCallBack(this)
        } else super.onBackPressed()
    }

    inner class ProxyClick {

    }
}
