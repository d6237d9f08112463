/*
 * Starts the device album's queued download only when the permission request reports every asked
 * permission granted.
 */
package com.zalrania.outdoor.ui.activity

import com.hjq.permissions.OnPermissionCallback

// 设备相册批量下载权限回调
class DeviceAlbumPermissionCallback(private val activity: DeviceAlbumActivity) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // A partial grant downloads nothing.
        if (!all) {
            return
        }
        activity.download()
    }
}
