/*
 * Sends the given username and password through the API service and posts the resulting UserInfo
 * state into loginResult for the screen to observe.
 */
package com.zalrania.outdoor.data.model

import androidx.lifecycle.MutableLiveData
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.ext.request
import com.android.jetpackmvvm.state.ResultState
import com.zalrania.outdoor.app.network.getApiService
import com.zalrania.outdoor.data.model.bean.UserInfo

class RequestLoginRegisterViewModel : BaseViewModel() {
    var loginResult: MutableLiveData<ResultState<UserInfo>> = MutableLiveData()

    fun loginReq(username: String, password: String) {
        request({
            // The arguments after the observer are true and a logging-in message string.
            getApiService().login(username, password)
        }, loginResult, true, "正在登录中...")
    }

}
