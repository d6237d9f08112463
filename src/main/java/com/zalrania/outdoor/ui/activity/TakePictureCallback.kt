/*
 * Once every requested permission is granted, takes the camera texture's current frame and passes
 * it to bitmapToFile. A partial grant, or a missing texture or bitmap, does nothing.
 */
package com.zalrania.outdoor.ui.activity

import com.hjq.permissions.OnPermissionCallback

class TakePictureCallback(private val activity: CameraActivity) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (!all) {
            return
        }
        activity.textureView?.getBitmap()?.let {
            activity.cameraViewModel.bitmapToFile(it)
        }
    }
}
