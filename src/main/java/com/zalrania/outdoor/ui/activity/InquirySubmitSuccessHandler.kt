package com.zalrania.outdoor.ui.activity

import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.bean.ApiResponse

class InquirySubmitSuccessHandler(val activity: InquiryDetailActivity):(ApiResponse<Any>) -> Unit{

    override fun invoke(it: ApiResponse<Any>) {
        // Posting false reloads the inquiry list before this screen closes; other codes keep it
        // open.
        if (it.code == 200) {
            // 通知更新咨询列表
            eventViewModel.noticeInquiryListUpdate.postValue(false)
            activity.finish()
        } else {
            ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
        }
    }
}
