/*
 * Holds a profile editing screen's state as LiveData, with the avatar seeded from the cached user
 * and the other text values set by callers. getProfileDetail posts the fetched profile into
 * userDetailObserver, saveUserInfo sends the current avatar, nickname and introduction and posts
 * into saveUserInfoObserver, and queryOssAutograph posts into ossAutographObserver.
 */
package com.zalrania.outdoor.data.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.ext.request
import com.android.jetpackmvvm.ext.requestNoCheck
import com.android.jetpackmvvm.state.ResultState
import com.zalrania.outdoor.app.network.getApiService
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.data.model.bean.ApiResponse
import com.zalrania.outdoor.data.model.bean.OssAutographResponse
import com.zalrania.outdoor.data.model.bean.UserInfo

class ProfileDetailViewModel : BaseViewModel() {
    var userDetailObserver: MutableLiveData<ResultState<UserInfo>> = MutableLiveData()
    var avatarValue: MutableLiveData<String> = MutableLiveData()
    var nicknameValue: MutableLiveData<String> = MutableLiveData()
    var introductionValue: MutableLiveData<String> = MutableLiveData()
    var regionValue: MutableLiveData<String> = MutableLiveData()
    var selectImage: MutableLiveData<String> = MutableLiveData()
    var saveUserInfoObserver: MutableLiveData<ResultState<ApiResponse<Any>>> = MutableLiveData()
    lateinit var ossAutographObserver: MutableLiveData<ResultState<OssAutographResponse>>
    init {
        val user = CacheUtil.getUser()
        user?.let {
            // TextUtils.isEmpty also covers a null avatar, so a cached user always yields at least
            // ""; with no cached user the value stays null.
            avatarValue.value = if (TextUtils.isEmpty(it.avatar)) "" else it.avatar
        }

        // Assigned during construction, so the lateinit field is set before any method can use it.
        ossAutographObserver = MutableLiveData()
    }
    fun getProfileDetail() {
        request({ getApiService().getProfileDetail() }, userDetailObserver, true)
    }

    fun saveUserInfo() {
        // requestNoCheck keeps the whole ApiResponse in saveUserInfoObserver, where the other
        // observers hold only the unwrapped data.
        requestNoCheck({
            // Values are read when the request runs, and any never set are passed as null.
            getApiService().saveUserInfo(avatarValue.value, nicknameValue.value, introductionValue.value)

        }, saveUserInfoObserver, true)
    }

    fun queryOssAutograph() {
        request({
            getApiService().queryOssAutograph()
        }, ossAutographObserver, false)
    }

}
