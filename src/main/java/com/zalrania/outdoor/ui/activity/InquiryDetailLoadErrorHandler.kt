/*
 * Turns a failed detail load into an error toast with the message looked up for the exception's
 * code; nothing else on screen changes.
 */
package com.zalrania.outdoor.ui.activity

import com.android.jetpackmvvm.network.AppException
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.ToastUtil

object InquiryDetailLoadErrorHandler:(AppException) -> Unit{

    override fun invoke(it: AppException) {
        ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
    }
}
