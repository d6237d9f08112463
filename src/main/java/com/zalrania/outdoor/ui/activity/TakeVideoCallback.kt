/*
 * Toggles video recording on the camera screen once all requested permissions are granted. Each
 * grant flips the shoot button's center mode, then starts or stops recording depending on
 * isRecording. Starting stamps the start time, posts the tick task and records under a new movie
 * name kept in the view model. Stopping halts the ticks and the recording. It then saves a media
 * record with that name, the stored location and the device model.
 */
package com.zalrania.outdoor.ui.activity

import com.hjq.permissions.OnPermissionCallback
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.data.model.bean.PhotoVideoLitePalInfo

//录制视频回调
class TakeVideoCallback(private val activity: CameraActivity) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (!all) {
            return
        }

        //切换快捷拍照和录像
        if (activity.mDatabind.shootButton.getCenterMode() == 0) {
            activity.mDatabind.shootButton.setCenterMode(1)
        } else {
            activity.mDatabind.shootButton.setCenterMode(0)
        }
        //开始录制
        val movieName = FileUtils.getMovieName()
        if (!activity.isRecording) {
            activity.isRecording = true
            activity.recordBeginTime = System.currentTimeMillis()
            activity.mHandler.post(activity.mRecordTickTask)
            // The name is stored here so that the stop branch later saves the same file name.
            activity.cameraViewModel.movieNameValue.value =
                movieName
            activity.mPlayer?.startRecord(movieName)
        } else {
            //停止录制
            activity.isRecording = false
            // Message 0 goes out before the tick task is removed.
            activity.mHandler.sendEmptyMessage(0)
            activity.mHandler.removeCallbacks(activity.mRecordTickTask)
            //停止录制时保存视频到文件夹
            activity.mPlayer?.stopRecord()
            //保存媒体文件
            PhotoVideoLitePalInfo(
                activity.cameraViewModel.movieNameValue.value,
                activity.cameraViewModel.latitudeValue.value,
                activity.cameraViewModel.longitudeValue.value,
                CacheUtil.getDeviceInternalModel()
            ).save()

            //录制完成后更新画面
            activity.onRecordState(0)

        }
    }


}
