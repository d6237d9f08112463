/*
 * Shows an error toast for a failed close request, using the message ErrorUtil maps from the
 * exception's code.
 */
package com.zalrania.outdoor.ui.activity

import com.android.jetpackmvvm.network.AppException
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.ToastUtil

object InquiryCloseErrorHandler:(AppException) -> Unit{

    override fun invoke(it: AppException) {
        ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
    }
}
