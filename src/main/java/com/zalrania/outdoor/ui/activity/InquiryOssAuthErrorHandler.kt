/*
 * Handles a failed credential request by hiding the activity's loading indicator first, then
 * toasting the message mapped from the error code.
 */
package com.zalrania.outdoor.ui.activity

import com.android.jetpackmvvm.network.AppException
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.ToastUtil

class InquiryOssAuthErrorHandler(val activity: InquiryDetailActivity):(AppException) -> Unit{

    override fun invoke(it: AppException) {
        activity.dismissLoading()
        ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
    }
}
