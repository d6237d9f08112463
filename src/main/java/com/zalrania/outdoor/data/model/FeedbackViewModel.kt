/*
 * Holds the feedback form as LiveData fields and makes three network calls through the jetpackmvvm
 * request helpers, each writing its ResultState into its own observer. feedBackData reads the five
 * form fields only when its request block runs, so they must be set first; any unset field is sent
 * as null. The version call uses request and its observer holds SettingVersionBean, while the two
 * requestNoCheck observers hold the full ApiResponse.
 */
package com.zalrania.outdoor.data.model

import androidx.lifecycle.MutableLiveData
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.ext.request
import com.android.jetpackmvvm.ext.requestNoCheck
import com.android.jetpackmvvm.state.ResultState
import com.zalrania.outdoor.app.network.getApiService
import com.zalrania.outdoor.data.model.bean.ApiResponse
import com.zalrania.outdoor.data.model.bean.OssAutographResponse
import com.zalrania.outdoor.data.model.bean.SettingVersionBean

class FeedbackViewModel : BaseViewModel() {

    var name = MutableLiveData<String>()
    var region = MutableLiveData<String>()
    var email = MutableLiveData<String>()
    var content = MutableLiveData<String>()
    var image = MutableLiveData<String>()
    var feedBackObserver = MutableLiveData<ResultState<ApiResponse<Any>>>()

    var ossAutographObserver = MutableLiveData<ResultState<ApiResponse<OssAutographResponse>>>()
    var versionDataObserver = MutableLiveData<ResultState<SettingVersionBean>>()

    fun getVersion(isShowLoading: Boolean) {
        // The caller decides whether a loading indicator is shown.
        request({ getApiService().getVersion(1) }, versionDataObserver, isShowLoading)
    }

    /**
     * 查询oss签名
     */
    fun queryOssAutograph() {
        // Always shows loading while the signature is fetched.
        requestNoCheck({ getApiService().queryOssAutograph() }, ossAutographObserver, true)
    }

    /**
     * 意见反馈
     */
    fun feedBackData() {
        // Field values are read when this block runs, not when the form was filled in.
        requestNoCheck({
            getApiService().feedBackData(
                name.value,
                region.value,
                email.value,
                content.value,
                image.value
            )
        }, feedBackObserver, true)
    }
}
