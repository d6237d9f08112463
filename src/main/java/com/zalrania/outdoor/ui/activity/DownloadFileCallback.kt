package com.zalrania.outdoor.ui.activity

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.data.model.DeviceAlbumViewModel
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSimpleBean
import com.zalrania.outdoor.ui.ftp.FtpClientUtil
import org.litepal.LitePal
import java.io.File

// 设备文件批量下载回调：一次下载一个选中的文件，完成后继续下一个
class DownloadFileCallback(
    private val value: DeviceAlbumSimpleBean,
    private val time: String,
    private val key: String,
    private val activity: DeviceAlbumSimpleActivity
) : FtpClientUtil.DownloadCallback {

    override fun onFileProgress(resPath: String, dstPath: String) {
        Log.e("tag适配器", "onFileProgress")
        // The list shows the row's progress bar while this flag is set.
        value.fileIsOpenDownload = true
        eventViewModel.noticeDeviceSimpleDownload.postValue(value)
    }

    override fun onProgress(progress: Long, total: Long) {
        Log.e("tag适配器", "progress:${progress}total:${total}")
    }

    override fun onSpeed(speed: Long) {
        Log.e("tag适配器", "onSpeed")
    }

    override fun onCompleted(errorInfo: String) {
        Log.e("tag适配器", "onCompleted$errorInfo")
        value.fileIsOpenDownload = false
        saveDownloadedFile(activity, value, time)
        eventViewModel.noticeDeviceSimpleDownload.postValue(value)
        // The entry is done: drop it from the selection and go on with the next one. With the
        // selection empty, download() ends the download and closes selection mode.
        eventViewModel.deviceSelectSimpleDataMap.remove(key)
        activity.download()
    }

    override fun onError(e: Exception) {
        Log.e("tag适配器", "onError$e")
        // The chain stops here; the remaining entries stay selected.
        value.fileIsOpenDownload = false
        eventViewModel.noticeDeviceSimpleDownload.postValue(value)
        ViewModelProvider(activity).get(DeviceAlbumViewModel::class.java).isDownloadFile.postValue(false)
    }

    companion object {
        /**
         * Records a file downloaded into the album folder time: its local path on the item and on
         * its stored row (matched by name), and the file in the local album.
         */
        fun saveDownloadedFile(activity: DeviceAlbumSimpleActivity, value: DeviceAlbumSimpleBean, time: String) {
            val filePath = FileUtils.getAllFilePath() + time + "/" + value.fileName
            if (!File(filePath).exists()) {
                return
            }
            value.filePath = filePath
            val list = LitePal.where("fileName=?", value.fileName)
                .find(DeviceAlbumSimpleBean::class.java)
            if (list.isNotEmpty()) {
                list[0].filePath = filePath
                list[0].save()
            }
            ViewModelProvider(activity).get(DeviceAlbumViewModel::class.java).takeFileSaveDB(filePath)
        }
    }
}
