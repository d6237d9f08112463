/*
 * Fetches the banner list from apiService and publishes the request's ResultState through
 * bannerDataObserver.
 */
package com.zalrania.outdoor.data.model

import androidx.lifecycle.MutableLiveData

import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.ext.request
import com.android.jetpackmvvm.state.ResultState
import com.zalrania.outdoor.app.network.apiService
import com.zalrania.outdoor.data.model.bean.BannerResponse

import java.util.ArrayList

class WelcomeViewModel : BaseViewModel() {

    var bannerDataObserver = MutableLiveData<ResultState<ArrayList<BannerResponse>>>()
    var bannerData = MutableLiveData<ArrayList<BannerResponse>>()

    fun bannerList() {
        // The false argument goes to the base library's request helper; bannerData is not filled
        // here.
        request({
            apiService.getBannerList()
        }, bannerDataObserver, false)
    }
}
