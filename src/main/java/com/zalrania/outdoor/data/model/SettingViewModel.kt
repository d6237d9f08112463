/*
 * Holds the state behind a settings screen and runs three kinds of requests: a version check, a
 * one-way upload of locally stored devices, and paged loading of messages. Results reach observers
 * through the LiveData fields; the upload sends nothing back. News paging keeps its position in
 * pageNo, which getNewsList resets when refreshing and advances after each successful page.
 */
package com.zalrania.outdoor.data.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.ext.request
import com.android.jetpackmvvm.ext.requestNoCheck
import com.android.jetpackmvvm.state.ResultState
import com.blankj.utilcode.util.GsonUtils
import com.zalrania.outdoor.app.network.apiService
import com.zalrania.outdoor.app.network.stateCallback.ListDataUiState
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.data.model.bean.AddMyDeviceBean
import com.zalrania.outdoor.data.model.bean.ApiResponse
import com.zalrania.outdoor.data.model.bean.MyDeviceResponseBean
import com.zalrania.outdoor.data.model.bean.NewsListResponse
import com.zalrania.outdoor.data.model.bean.SettingVersionBean
import org.litepal.LitePal

class SettingViewModel : BaseViewModel() {
    //检查版本
    var versionDataObserver: MutableLiveData<ResultState<ApiResponse<SettingVersionBean>>> = MutableLiveData()

    //检查版本
    fun getVersion(isShow: Boolean) {
        // The response, loading or error state goes into versionDataObserver, and isShow is passed
        // through to requestNoCheck unchanged.
        requestNoCheck({ apiService.getVersion(1) }, versionDataObserver, isShow)
    }

    //存储服务器，我的设备上传服务端
    fun addMyDevice() {
        // The device list here only decides whether to upload; uploadServer reads the devices from
        // LitePal again. The upload needs both a logged-in user and at least one stored device.
        val deviceList = LitePal.findAll(MyDeviceResponseBean::class.java)
        if (CacheUtil.isLogin()){
            if (deviceList.isNotEmpty()){
                uploadServer()
            }
        }
    }

    private fun uploadServer() {
        val deviceList = LitePal.findAll(MyDeviceResponseBean::class.java)
        if (deviceList.isNotEmpty()) {
            val mDeviceList = arrayListOf<AddMyDeviceBean>()
            for (device in deviceList) {
                // Devices with an empty pnCode or softwareVersion are left out. For example, if
                // three devices are stored and one has no pnCode, two are sent.
                if (!TextUtils.isEmpty(device.pnCode)
                    && !TextUtils.isEmpty(device.softwareVersion)) {
                    mDeviceList.add(
                        AddMyDeviceBean(
                            device.modelName,
                            device.snCode,
                            device.pnCode,
                            device.capacity,
                            device.available,
                            device.softwareVersion,
                            device.hardwareVersion,
                            device.ssid
                        )
                    )
                }
            }
            if (mDeviceList.isNotEmpty()) {
                // The list goes up as a single JSON string, and the empty success and error
                // callbacks mean the result is not used.
                requestNoCheck({ apiService.addMyDevice(GsonUtils.toJson(mDeviceList)) }
                    , {}, {}
                )
            }
        }
    }

    var versionName: MutableLiveData<String> = MutableLiveData()
    var versionCode: MutableLiveData<Int> = MutableLiveData()
    var musted: MutableLiveData<Int> = MutableLiveData()
    var url: MutableLiveData<String> = MutableLiveData()


    var name: MutableLiveData<String> = MutableLiveData()
    var content: MutableLiveData<String> = MutableLiveData()
    var mdCode: MutableLiveData<String> = MutableLiveData()
    var createTime: MutableLiveData<String> = MutableLiveData()
    var isShowErrorMsg: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    /**
     * pageNo is the next page to request, and pageSize is sent with every request and also used in
     * the hasMore check.
     */
    var pageNo = 1
    var pageSize = 10
    var newsListDataState: MutableLiveData<ListDataUiState<NewsListResponse>> = MutableLiveData()

    //获取消息
    fun getNewsList(isRefresh: Boolean) {
        // A refresh starts again from page 1, while a load-more keeps the current pageNo.
        if (isRefresh) pageNo = 1;
        request(
            { apiService.getNewsList(pageNo, pageSize) },
            {
                // The page counter moves forward before filtering, so a page whose records are all
                // filtered out is still counted as loaded.
                pageNo++
                //列表数据请求成功，构建一个ListDataUiState对象并传递出去
                //只保留 start 为 "1" 的消息
                val listData = arrayListOf<NewsListResponse>()
                if (it.records.isNotEmpty()) {
                    for (item in it.records) {
                        if (TextUtils.equals(item.start, "1")) {
                            listData.add(item)
                        }
                    }
                }
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = listData.isEmpty(),
                    hasMore = (it.current * pageSize) < it.total,
                    isFirstEmpty = isRefresh && listData.isEmpty(),
                    listData = listData
                )
                newsListDataState.value = listDataUiState
            },
            {
                // Any failure is reported as a refresh with a first-page empty state, whatever
                // isRefresh was. pageNo is left unchanged, so the next call asks for the same page
                // again.
                var errorMsg: String?
                errorMsg = ErrorUtil.getErrorCodeMsg(it.code)
                val listData = arrayListOf<NewsListResponse>()
                val listDataUiState = ListDataUiState(
                    isSuccess = false,
                    errMessage = errorMsg,
                    isRefresh = true,
                    isEmpty = false,
                    isFirstEmpty = true,
                    listData = listData
                )
                newsListDataState.value = listDataUiState
            }
        )
    }
}
