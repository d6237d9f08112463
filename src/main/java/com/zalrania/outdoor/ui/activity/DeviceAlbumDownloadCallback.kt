package com.zalrania.outdoor.ui.activity

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.data.model.DeviceAlbumViewModel
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSubFileBean
import com.zalrania.outdoor.ui.ftp.FtpClientUtil
import org.litepal.LitePal
import java.io.File

// 设备相册批量下载回调：一次下载一个选中的文件，完成后继续下一个
class DeviceAlbumDownloadCallback(
    private val bean: DeviceAlbumSubFileBean,
    private val fileTime: String,
    private val key: String,
    private val activity: DeviceAlbumActivity
) : FtpClientUtil.DownloadCallback {

    override fun onFileProgress(resPath: String, dstPath: String) {
        Log.e("tag适配器", "onFileProgress")
        // The album page shows the row's progress bar while this flag is set.
        bean.fileIsOpenDownload = true
        eventViewModel.noticeDeviceDownload.postValue(bean)
    }

    override fun onProgress(progress: Long, total: Long) {
        Log.e("tag适配器", "progress:${progress}total:${total}")
    }

    override fun onSpeed(speed: Long) {
        Log.e("tag适配器", "onSpeed")
    }

    override fun onCompleted(errorInfo: String) {
        Log.e("tag适配器", "onCompleted$errorInfo")
        bean.fileIsOpenDownload = false
        // Saved under the album folder named after the file time, as download() asked.
        val filePath = FileUtils.getAllFilePath() + fileTime + "/" + bean.fileName
        if (File(filePath).exists()) {
            bean.filePath = filePath
            // Stored rows are matched by file name; the first one gets the local path.
            val list = LitePal.where("fileName=?", bean.fileName)
                .find(DeviceAlbumSubFileBean::class.java)
            if (list.isNotEmpty()) {
                list[0].filePath = filePath
                list[0].save()
            }
            ViewModelProvider(activity).get(DeviceAlbumViewModel::class.java).takeFileSaveDB(filePath)
        }
        eventViewModel.noticeDeviceDownload.postValue(bean)
        // The entry is done: drop it from the selection and go on with the next one. With the
        // selection empty, download() ends the download and closes selection mode.
        eventViewModel.deviceSelectDataMap.remove(key)
        activity.updateButtonStatus()
        activity.download()
    }

    override fun onError(e: Exception) {
        Log.e("tag适配器", "onError$e")
        // The chain stops here; the remaining entries stay selected.
        bean.fileIsOpenDownload = false
        eventViewModel.noticeDeviceDownload.postValue(bean)
        eventViewModel.noticeDeviceAlbumDownloading.postValue(false)
    }
}
