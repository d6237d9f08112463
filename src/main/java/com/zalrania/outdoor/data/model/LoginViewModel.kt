/*
 * Exposes account requests from getApiService (login, sign-up, verification codes, password change
 * and reset) plus a version lookup. Each method starts one call through requestNoCheck or request
 * and sends the outcome to a LiveData observer. login, register and forgetPsw all write to
 * registerResultObserver, so a watcher cannot tell which call produced a value.
 */
package com.zalrania.outdoor.data.model

import androidx.lifecycle.MutableLiveData
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.ext.request
import com.android.jetpackmvvm.ext.requestNoCheck
import com.android.jetpackmvvm.state.ResultState
import com.zalrania.outdoor.app.network.getApiService
import com.zalrania.outdoor.data.model.bean.ApiResponse
import com.zalrania.outdoor.data.model.bean.RegisterResponse
import com.zalrania.outdoor.data.model.bean.SettingVersionBean

class LoginViewModel : BaseViewModel() {

    var registerResultObserver = MutableLiveData<ResultState<ApiResponse<RegisterResponse>>>()

    var getCodeResultObserver = MutableLiveData<ResultState<ApiResponse<Any>>>()



    /**
     * The UI fills this before changePsw runs; an unset field stays null and is sent as null.
     */
    var oldPwd = MutableLiveData<String>()

    var newPwd = MutableLiveData<String>()

    var confirmNewPwd = MutableLiveData<String>()
    var changePswObserver = MutableLiveData<ResultState<ApiResponse<Any>>>()
    /**
     * The three fields are read only when the request block runs, with type fixed at 1; the result
     * goes to changePswObserver.
     */
    fun changePsw() {
        requestNoCheck({ getApiService().changePsw(
            oldPwd = oldPwd.value,
            newPwd = newPwd.value,
            confirmNewPwd = confirmNewPwd.value,
            type = 1
        ) },changePswObserver, true)
    }


    /**
     * Password is passed before username, and the account type is fixed to "email".
     */
    fun login(password: String, username: String) {
        requestNoCheck(
            block = { getApiService().login(password, username, "email") },
            resultState = registerResultObserver,
            isShowDialog = true
        )
    }

    fun register(captcha: String, password: String, username: String) {
        requestNoCheck(
            block = { getApiService().register(captcha, password, username, "email") },
            resultState = registerResultObserver,
            isShowDialog = true
        )
    }

    fun getCode(email: String, event: String) {
        requestNoCheck(
            block = { getApiService().getCode(email, event) },
            resultState = getCodeResultObserver,
            isShowDialog = true
        )
    }

    /**
     * The event is fixed to "forget", and the email is passed as the account.
     */
    fun forgetPsw(captcha: String, email: String, password: String) {
        requestNoCheck(
            block = {
                getApiService().forgetPsw(
                    captcha,
                    email,
                    "forget",
                    password
                )
            },
            resultState = registerResultObserver,
            isShowDialog = true
        )
    }


    var versionDataObserver: MutableLiveData<ResultState<SettingVersionBean>> = MutableLiveData()
    /**
     * Uses request rather than requestNoCheck, and its observer holds a bare SettingVersionBean
     * instead of an ApiResponse.
     */
    fun getVersion() {
        request({ getApiService().getVersion(1) }, versionDataObserver, true)
    }
}
