/*
 * Handles the permission result for downloading one row of the device file list. Once every
 * permission is granted, it looks the row up by position in the view model's list. It then
 * downloads the row's FTP files with the first client in FtpClientManager's list, into the local
 * album folder named after the current device folder. isDownloadFile stays true while the transfer
 * runs. The inline callback mirrors DownloadFileCallback's per-file handling but starts nothing
 * afterwards.
 */
package com.zalrania.outdoor.ui.activity

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.hjq.permissions.OnPermissionCallback
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.data.model.DeviceAlbumViewModel
import com.zalrania.outdoor.ui.ftp.FtpClientManager
import com.zalrania.outdoor.ui.ftp.FtpClientUtil

// 设备文件单个下载权限回调：下载列表中 position 处的文件
class ItemPermissionCallback(
    private val activity: DeviceAlbumSimpleActivity,
    private val position: Int
) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // A partial grant downloads nothing.
        if (!all) {
            return
        }
        val viewModel = ViewModelProvider(activity).get(DeviceAlbumViewModel::class.java)
        // The row is taken from the list the adapter was given (the adapter itself is private).
        val item = viewModel.listDataState.value?.listData?.getOrNull(position) ?: return
        val clients = FtpClientManager.getInstance().clientList
        // Returning here, before isDownloadFile is set, leaves no busy state behind when there is
        // no client or no device path.
        if (clients.isEmpty() || TextUtils.isEmpty(item.fileDevicePath)) {
            return
        }
        item.position = position
        // Saved under the album folder named after the current device folder, as download() does.
        val time = DatetimeUtil.convJsonDateToString(
            viewModel.currentDirectoryValue.value,
            DatetimeUtil.DATE_PATTERN_OTHER, DatetimeUtil.DATE_PATTERN
        )
        // Set before the task starts; onCompleted and onError both set it back to false.
        viewModel.isDownloadFile.postValue(true)
        // The non-null assertion on fileDevicePath holds because TextUtils.isEmpty above returned
        // true for null.
        FtpClientUtil.obtainAndStartDownloadFtpFilesTask(
            activity,
            clients[0].client,
            item.fileDevicePath!!,
            item.ftpFiles.toTypedArray(),
            FileUtils.getAllFilePath() + "/" + time,
            object : FtpClientUtil.DownloadCallback {
                override fun onFileProgress(resPath: String, dstPath: String) {
                    item.fileIsOpenDownload = true
                    eventViewModel.noticeDeviceSimpleDownload.postValue(item)
                }

                override fun onProgress(progress: Long, total: Long) {
                    Log.e("tag适配器", "progress:${progress}total:${total}")
                }

                override fun onSpeed(speed: Long) {
                    Log.e("tag适配器", "onSpeed")
                }

                override fun onCompleted(errorInfo: String) {
                    item.fileIsOpenDownload = false
                    DownloadFileCallback.saveDownloadedFile(activity, item, time)
                    eventViewModel.noticeDeviceSimpleDownload.postValue(item)
                    // Unlike the batch callback, this removes no selection entry and calls no
                    // download(), so nothing further starts.
                    viewModel.isDownloadFile.postValue(false)
                }

                override fun onError(e: Exception) {
                    Log.e("tag适配器", "onError$e")
                    item.fileIsOpenDownload = false
                    eventViewModel.noticeDeviceSimpleDownload.postValue(item)
                    viewModel.isDownloadFile.postValue(false)
                }
            })
    }
}
