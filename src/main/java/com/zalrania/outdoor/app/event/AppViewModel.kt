/*
 * App-wide holder of observable state: the current user, the list animation mode and a day/night
 * event, with the first two seeded from the caches when the model is created.
 */
package com.zalrania.outdoor.app.event

import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.callback.livedata.event.EventLiveData
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.data.model.bean.UserInfo
import com.kunminx.architecture.ui.callback.UnPeekLiveData

class AppViewModel : BaseViewModel() {

    //用户信息
    var userInfo = UnPeekLiveData.Builder<UserInfo>().setAllowNullValue(true).create()
    var appAnimation = EventLiveData<Int>()
    /**
     * Unlike the two fields seeded in init, this one starts with no value.
     */
    var isDayNight = EventLiveData<Boolean>()

    init {
        userInfo.value = CacheUtil.getUser()
        appAnimation.value = SettingUtil.getListMode()
    }
}
