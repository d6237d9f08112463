package com.zalrania.outdoor.ui.activity

import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.bean.ApiResponse

class InquiryCloseSuccessHandler(private val activity:InquiryDetailActivity):(ApiResponse<Any>) -> Unit{

    override fun invoke(it: ApiResponse<Any>) {
        // Posts true, so the list drops the row that was opened (submit posts false, a reload),
        // then closes; other codes only show a toast.
        if (it.code == 200) {
            // 通知更新咨询列表
            eventViewModel.noticeInquiryListUpdate.postValue(true)
            activity.finish()
        } else {
            ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
        }
    }
}
