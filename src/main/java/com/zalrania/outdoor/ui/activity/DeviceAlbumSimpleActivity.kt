/*
 * Shows the files on a connected device over FTP and lets the user open folders, pick entries and
 * then download or delete them. On start the view model connects; a successful connection triggers
 * a list refresh, and the resulting list state fills the adapter through the load service.
 * Checking an item arrives as an event and is recorded in a shared selection map keyed by file
 * name, which drives the bottom popup's buttons and counter. Download and delete each take one map
 * entry at a time and continue until the map is empty. The isStartSelect and isBackAction flags
 * decide whether a change of selection mode also reloads the list.
 */
package com.zalrania.outdoor.ui.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ConvertUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.ext.loadListData
import com.zalrania.outdoor.app.ext.loadServiceInit
import com.zalrania.outdoor.app.ext.showEmpty
import com.zalrania.outdoor.app.ext.showLoading
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.app.weight.recyclerview.SpaceItemDecoration
import com.zalrania.outdoor.data.model.DeviceAlbumViewModel
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSimpleBean
import com.zalrania.outdoor.databinding.ActivityDeviceAlbumSimpleBinding
import com.zalrania.outdoor.ui.adapter.DeviceAlbumSimpleAdapter
import com.zalrania.outdoor.ui.ftp.FtpClientManager
import com.zalrania.outdoor.ui.ftp.FtpClientUtil
import com.kingja.loadsir.core.LoadService

import org.litepal.LitePal

/**
 * Implements the dialog confirm callback so that both the delete confirmation and the
 * exit-during-download prompt report back through onConfirmCallback.
 */
@Suppress("DEPRECATION")
class DeviceAlbumSimpleActivity : BaseActivity<DeviceAlbumViewModel, ActivityDeviceAlbumSimpleBinding>(),
    DialogUtil.OnDialogConfirm {
    inner class ProxyClick {

    }

    /**
     * True while selection mode is on and the bottom popup is shown. isOpenSelect flips it, so
     * callers set it to true first when they want selection mode forced off.
     */
    var isStartSelect = false
    /**
     * When true, the isStartSelect observer skips its refresh, because back navigation already
     * reloads the list through connectFtp.
     */
    var isBackAction = false

    /**
     * Holds the folder path stack, the current directory value, the download flag and the FTP
     * connection state used throughout this screen.
     */
    private val viewModel: DeviceAlbumViewModel by viewModels()

    /**
     * Assigned in initView before initData and the observers use it, so it must not be touched
     * earlier.
     */
    private lateinit var loadsir: LoadService<Any>
    /**
     * This field and the next four stay null until the popup is built in initView, which is why
     * every access uses a safe call.
     */
    private var ivDownload: ImageView? = null
    private var ivDelete: ImageView? = null
    private var shareDeletePopupWindow: PopupWindow? = null
    private var tvTotalSize: TextView? = null
    private var tvMsg: TextView? = null
    private val mAdapter: DeviceAlbumSimpleAdapter by lazy { DeviceAlbumSimpleAdapter() }

    /**
     * The buttons are enabled only when something is selected. With 3 entries the counter text
     * gets "3"; with none it gets an empty string.
     */
    private fun updateButtonStatus() {
        if (eventViewModel.deviceSelectSimpleDataMap.size == 0) {
            ivDownload?.isEnabled = false
            ivDelete?.isEnabled = false
            tvMsg?.text = getString(R.string.album_select_num, "")
        } else {
            ivDownload?.isEnabled = true
            ivDelete?.isEnabled = true
            tvMsg?.text =
                getString(R.string.album_select_num, eventViewModel.deviceSelectSimpleDataMap.size.toString())
        }
    }

    /**
     * Toggles selection mode. Only the turn-on path refreshes the button state, since the popup is
     * dismissed when turning off.
     */
    private fun isOpenSelect() {
        if (isStartSelect) {
            isStartSelect = false
            shareDeletePopupWindow?.dismiss()
            mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_open_select)
        } else {
            isStartSelect = true
            mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_close_select)
            shareDeletePopupWindow?.let {
                if (!it.isShowing)
                    it.showAtLocation(it.contentView, Gravity.BOTTOM, 0, 0)
            }
            updateButtonStatus()
        }
        // postValue delivers later on the main thread, and the isStartSelect observer then decides
        // whether to reload.
        viewModel.isStartSelect.postValue(isStartSelect)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Keeps the screen on while browsing, so transfers are not cut short by the display
        // sleeping.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()

        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.setTitle(getString(R.string.device_view_title))
        // The title back arrow goes through onBackPressed, so it climbs folders before leaving the
        // screen.
        mDatabind.baseTitle.ivBack.setOnClickListener {
            onBackPressed()
        }
        mDatabind.baseTitle.ivOther.visible()
        mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_open_select)
        mDatabind.baseTitle.ivOther.setOnClickListener {
            // Cleared so the resulting isStartSelect change reloads the list.
            isBackAction = false
            isOpenSelect()
        }

        // The popup is built only once. Non-focusable and not dismissed by outside touches, it
        // leaves the list and the back key working while it stays shown.
        if (shareDeletePopupWindow == null) {
            shareDeletePopupWindow = PopupWindow(this)
            shareDeletePopupWindow!!.contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_editor_download_delete,
                null,
            )
            shareDeletePopupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
            shareDeletePopupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            shareDeletePopupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            shareDeletePopupWindow!!.animationStyle = R.style.popwin_anim_style
            shareDeletePopupWindow!!.isFocusable = false
            shareDeletePopupWindow!!.isTouchable = true
            shareDeletePopupWindow!!.isOutsideTouchable = false

            ivDownload = shareDeletePopupWindow!!.contentView.findViewById(R.id.ivDownload)
            ivDelete = shareDeletePopupWindow!!.contentView.findViewById(R.id.ivDelete)
            tvTotalSize = shareDeletePopupWindow!!.contentView.findViewById(R.id.tvTotalSize)
            tvMsg = shareDeletePopupWindow!!.contentView.findViewById(R.id.tvMsg)

            // Download first requests the media and storage permissions. The permission callback
            // receives this activity to act on the result.
            ivDownload?.setOnClickListener {
                val requestPermissions = ArrayList<String>()
                requestPermissions.add(Permission.READ_MEDIA_IMAGES)
                requestPermissions.add(Permission.READ_MEDIA_VIDEO)
                requestPermissions.add(Permission.READ_MEDIA_AUDIO)
                requestPermissions.add(Permission.WRITE_EXTERNAL_STORAGE)
                requestPermissions.add(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                val callback: OnPermissionCallback = DownloadPermissionCallback(this)
                XXPermissions.with(this).permission(requestPermissions).request(callback)
            }
            // Shows the delete confirmation and registers this activity, so a confirm whose bizId
            // is not "EXIT" reaches deleteFtp.
            ivDelete?.setOnClickListener {
                DialogUtil.deleteAlbumDialog(this)
                DialogUtil.setOnDialogConfirmCallBack(this)
            }
        }

        // The retry action of the load service shows loading again and reloads the current folder.
        loadsir = loadServiceInit(mDatabind.swipeRefresh) {
            loadsir.showLoading()
            viewModel.refreshList()
        }
        mDatabind.recyclerView.init(
            LinearLayoutManager(this),
            mAdapter
        ).addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(4F), true))
        mDatabind.swipeRefresh.init {
            viewModel.refreshList()
        }
        // A directory click pushes its name onto pathFolders and sets the current directory. An
        // all-digit name is used as is; any other name is replaced by today's date in DATE_PATTERN
        // with its dashes removed.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mAdapter.data[position].isDirectory == true) {
                loadsir.showLoading()
                mAdapter.data[position].fileName?.let {
                    viewModel.pathFolders.add(it)
                    if (SettingUtil.isAllNumber(it)) {
                        viewModel.currentDirectoryValue.postValue(it)
                    } else {
                        viewModel.currentDirectoryValue.postValue(
                            DatetimeUtil.formatDate(
                                DatetimeUtil.nows, DatetimeUtil.DATE_PATTERN
                            ).replace("-", "")
                        )
                    }
                }
                viewModel.refreshList()
            } else {
                // A non-empty filePath means the file already has a local copy, so only a hint is
                // shown. Otherwise the permission callback is given the clicked position to handle
                // that single item.
                if (!TextUtils.isEmpty(mAdapter.data[position].filePath)) {
                    ToastUtil.infoToast(getString(R.string.album_device_to_local_album))
                } else {
                    val requestPermissions = ArrayList<String>()
                    requestPermissions.add(Permission.READ_MEDIA_IMAGES)
                    requestPermissions.add(Permission.READ_MEDIA_VIDEO)
                    requestPermissions.add(Permission.READ_MEDIA_AUDIO)
                    requestPermissions.add(Permission.WRITE_EXTERNAL_STORAGE)
                    requestPermissions.add(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    val callback: OnPermissionCallback = ItemPermissionCallback(this, position)
                    XXPermissions.with(this).permission(requestPermissions).request(callback)
                }
            }
        }
        // Runs last so that loadsir and the adapter exist before the first load.
        initData()
    }

    /**
     * The connection result arrives through ftpConnectObserver, which then triggers the first
     * refresh.
     */
    private fun initData() {
        loadsir.showLoading()
        viewModel.connectFtp()
    }

    fun download() {
        if (eventViewModel.deviceSelectSimpleDataMap.isNotEmpty()) {
            // Marking a download as running makes onBackPressed ask before leaving.
            viewModel.isDownloadFile.postValue(true)
            // Only the first selected entry is handled here; the callback continues with the rest
            for ((key, value) in eventViewModel.deviceSelectSimpleDataMap) {
                if (value != null) {
                    if (!TextUtils.isEmpty(value.fileDevicePath)) {
                        // The local folder name is the current directory value converted from
                        // DATE_PATTERN_OTHER to DATE_PATTERN. Files go under
                        // FileUtils.getAllFilePath() plus that name, using the first FTP client in
                        // the manager's list.
                        val time = DatetimeUtil.convJsonDateToString(
                            viewModel.currentDirectoryValue.value,
                            DatetimeUtil.DATE_PATTERN_OTHER, DatetimeUtil.DATE_PATTERN
                        )
                        FtpClientUtil.obtainAndStartDownloadFtpFilesTask(
                            this,
                            FtpClientManager.getInstance().clientList[0].client,
                            value.fileDevicePath!!,
                            value.ftpFiles.toTypedArray(),
                            FileUtils.getAllFilePath() + "/" + time,
                            DownloadFileCallback(value, time, key, this)
                        )
                    }
                }
                // Ends the loop after the first map entry, whatever that entry held.
                break
            }
        } else {
            // Reached once the selection is empty. Setting isStartSelect to true makes
            // isOpenSelect switch selection mode off, and isBackAction false lets that change
            // reload the list.
            isBackAction = false
            isStartSelect = true
            viewModel.isDownloadFile.postValue(false)
            eventViewModel.deviceSelectSimpleDataMap.clear()
            isOpenSelect()
        }
    }


    override fun createObserver() {
        // A failed connection stops the pull-to-refresh spinner and shows the empty state with a
        // message.
        viewModel.ftpConnectObserver.observe(this) {
            if (it) {
                viewModel.refreshList()
            } else {
                mDatabind.swipeRefresh.isRefreshing = false
                loadsir.showEmpty("ftp connect fail")
            }
        }

        viewModel.listDataState.observe(this) {
            loadListData(
                it, mAdapter, loadsir, mDatabind.recyclerView, mDatabind.swipeRefresh,
                resources.getString(R.string.no_data)
            )
        }

        // Reloads the list whenever selection mode changes, except during back navigation, which
        // reconnects and reloads by itself.
        viewModel.isStartSelect.observe(this) {
            if (!isBackAction) {
                viewModel.refreshList()
            }
        }
        // The selection map is keyed by fileName. A checked item is added only if its name is
        // absent, so the first entry with a given name is kept, and unchecking removes whatever
        // entry holds that name.
        eventViewModel.selectDeviceItemSimpleData.observeInActivity(this) {
            if (it.fileIsCheck) {
                if (!eventViewModel.deviceSelectSimpleDataMap.containsKey(it.fileName)) {
                    eventViewModel.deviceSelectSimpleDataMap[it.fileName!!] = it
                }
            } else {
                if (eventViewModel.deviceSelectSimpleDataMap.containsKey(it.fileName)) {
                    eventViewModel.deviceSelectSimpleDataMap.remove(it.fileName)
                }
            }
            updateButtonStatus()
        }

        // Download progress events carry an adapter position. The item's flag is updated in place,
        // and a position that no longer exists after a reload is caught rather than crashing the
        // screen.
        eventViewModel.noticeDeviceSimpleDownload.observeInActivity(this) {
            try {
                if (mAdapter.data.isNotEmpty()) {
                    mAdapter.data[it.position!!].fileIsOpenDownload = it.fileIsOpenDownload
                    mAdapter.notifyItemChanged(it.position!!)
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    override fun onBackPressed() {
        //判断返回上一级目录
        if (viewModel.pathFolders.size > 0) {
            loadsir.showLoading()
            viewModel.pathFolders.removeLast()
            //记录现在是返回动作
            isBackAction = true
            // isBackAction set to true and isStartSelect forced to true make isOpenSelect close
            // selection mode without its own refresh; connectFtp then reloads the parent folder.
            isStartSelect = true
            isOpenSelect()
            viewModel.connectFtp()
        } else if (viewModel.isDownloadFile.value == true) {
            val content = getString(R.string.device_file_download)
            DialogUtil.baseRemindDialog(this, content, "EXIT")
            DialogUtil.setOnDialogConfirmCallBack(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (shareDeletePopupWindow?.isShowing == true) shareDeletePopupWindow?.dismiss()

        // The shared selection is cleared only if selection mode was still on, and other screens
        // are told that device selection ended.
        if (isStartSelect) {
            eventViewModel.deviceSelectSimpleDataMap.clear()
            eventViewModel.isStartDeviceSelect.postValue(false)
        }
        viewModel.disConnectFtp()
        // Unregisters this activity so DialogUtil no longer holds a reference to it after
        // destruction.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }

    override fun onConfirmCallback(content: String, bizId: String, ext: String?) {
        // "EXIT" comes only from the back-press prompt. Any other bizId is treated as the delete
        // confirmation.
        if (TextUtils.equals(bizId, "EXIT")) {
            finish()
        } else {
            deleteFtp()
        }
    }

    /**
     * Deletes the selection one entry per call. With 3 entries selected it runs three deletions,
     * and the fourth call takes the else branch to close selection mode.
     */
    private fun deleteFtp() {
        if (eventViewModel.deviceSelectSimpleDataMap.isNotEmpty()) {
            showLoading(getString(R.string.loading))
            // Deletes the first selected entry, then recurses until the selection is empty
            for ((key, value) in eventViewModel.deviceSelectSimpleDataMap) {
                FtpClientUtil.deleteFTPFiles(
                    FtpClientManager.getInstance().clientList[0].client,
                    value?.fileDevicePath!!, value.ftpFiles.toTypedArray()
                ) { fail ->
                    if (fail.isNotEmpty()) {
                        dismissLoading()
                        ToastUtil.infoToast(getString(R.string.delete_fail))
                    } else {
                        // The local LitePal record is deleted only when a row with the same
                        // fileName exists.
                        if (LitePal.where("fileName=?", value.fileName)
                                .find(DeviceAlbumSimpleBean::class.java).isNotEmpty()
                        ) {
                            value.delete()
                        }

                        // The map change, the notice to other screens and the next recursion run
                        // on the UI thread. Removing the key before recursing is what lets the
                        // chain end.
                        runOnUiThread {
                            eventViewModel.deviceSelectSimpleDataMap.remove(key)
                            eventViewModel.noticeDeviceDeleteSimple.postValue(value)
                            updateButtonStatus()
                            deleteFtp()
                        }
                    }
                }
                break
            }
        } else {
            runOnUiThread {
                dismissLoading()
                isStartSelect = true
                isBackAction = false
                isOpenSelect()
            }
        }
    }
}
