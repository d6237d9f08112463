/*
 * Reacts to the storage credential response. On 200 it shows loading, sets up the shared
 * AliOssUtils instance with the returned key id, token, bucket and secret, then calls back into
 * the activity to upload. Other codes only toast the mapped error, without showing loading.
 */
package com.zalrania.outdoor.ui.activity

import com.zalrania.outdoor.app.util.AliOssUtils
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.bean.ApiResponse
import com.zalrania.outdoor.data.model.bean.OssAutographResponse

/**
 * Handles the OSS credential response and starts the file upload.
 */

class InquiryOssAuthHandler(private val activity: InquiryDetailActivity):(ApiResponse<OssAutographResponse>) -> Unit{

    override fun invoke(it: ApiResponse<OssAutographResponse>) {
        if (it.code == 200) {
            // initialize OSS with the received credentials
            activity.showLoading()
            AliOssUtils.getInstance().init(
                activity,
                it.data.accessKeyId,
                it.data.securityToken,
                it.data.bucketName,
                it.data.accessKeySecret
            )
            // Called only after init, so the shared client is already set up when the upload
            // begins.
            activity.uploadFile()
        } else {
            ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
        }
    }
}
