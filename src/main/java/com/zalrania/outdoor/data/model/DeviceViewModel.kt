/*
 * Loads device classifications and the devices of one classification from LitePal's local cache,
 * going to the server instead on a pull-to-refresh or when the cache is empty. Each result is
 * published as a ListDataUiState through LiveData that the screen observes. Server results are
 * filtered for display but stored unfiltered, so both read paths apply the same filters again. It
 * also probes the device over HTTP to decide whether the simple protocol is available, and sends a
 * time-sync command over the shared TCP socket. pageNo holds the paging state, and classifysId
 * picks which devices are read, so it must be set before any device list request.
 */
package com.zalrania.outdoor.data.model

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.ext.request
import com.blankj.utilcode.util.GsonUtils
import com.zalrania.outdoor.Constants
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.network.apiService
import com.zalrania.outdoor.app.network.stateCallback.ListDataUiState
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.bean.DeviceClassListResponse
import com.zalrania.outdoor.data.model.bean.DeviceListResponse
import com.zalrania.outdoor.data.model.bean.SetOtherFunSyncTime
import com.zalrania.outdoor.ui.socket.BaseTcpSocket
import com.zalrania.outdoor.ui.socket.DeviceDataUtils
import com.zalrania.outdoor.ui.socket.ISocketListener
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.litepal.LitePal
import org.litepal.extension.deleteAll
import org.litepal.extension.find
import org.litepal.extension.findAll
import org.litepal.extension.saveAll
import java.util.Date

class DeviceViewModel : BaseViewModel() {

    /**
     * Next page to ask the server for. A refresh resets it to 1 and each successful page advances
     * it; the local cache path never changes it.
     */
    var pageNo = 1
    /**
     * Also used with the server's current page number to work out hasMore.
     */
    var pageSize = 30

    /**
     * Key for both the cache query and the server request. getDeviceServerList unwraps it with !!,
     * so it must hold a value first.
     */
    var classifysId = MutableLiveData<String>()

    var deviceClassListData = MutableLiveData<ListDataUiState<DeviceClassListResponse>>()

    var deviceListDataState = MutableLiveData<ListDataUiState<DeviceListResponse>>()

    //同步时间请求结果
    var syncTimeObserver = MutableLiveData<Boolean>()

    /**
     * Starts at 0, and nothing else in this class changes it.
     */
    var currentPosition = MutableLiveData<Int>()
    // 请求简单协议状态,-1 未请求 0 未连接/失败 1请求成功
    var simpleProtocolStatus = MutableLiveData<Int>()

    /**
     * These initial values give observers a defined state before any request: position 0, and
     * protocol status -1, meaning not yet requested.
     */
    init {
        currentPosition.value = 0
        simpleProtocolStatus.value = -1
    }


    //请求简单协议
    fun requestSimpleProtocol(){
        // The connection timeout is 1.5 seconds, so an unreachable device reaches onError quickly.
        OkHttpUtils.get()
                .url(Constants.SIMPLE_PROTOCOL_CHECK)
                .build()
                .connTimeOut(1500L)
                .execute(object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        e.printStackTrace()
                        Log.e("tag", "${call}--------${id}")
                        // postValue is used because it may be called from any thread.
                        simpleProtocolStatus.postValue(0)
                    }

                    override fun onResponse(response: String, id: Int) {
                        // A response counts as the simple protocol page only if it has both body
                        // tags and no "404" text anywhere. An error page with 404 inside its body
                        // therefore still fails.
                        if (response.contains("<body>")
                                && response.contains("</body>")
                                && !response.contains("404")) {
                            simpleProtocolStatus.postValue(1)
                            // CacheUtil remembers the chosen protocol. The failure branch clears
                            // it and also marks the device as not connected for the whole app.
                            CacheUtil.setDeviceAgreement("SIMPLE")
                        } else {
                            simpleProtocolStatus.postValue(0)
                            eventViewModel.icConnect.postValue(false)
                            CacheUtil.setDeviceAgreement("")
                        }
                        Log.e("tag", "${response}--------${id}")
                    }

                })
    }

    /**
     * 请求数据
     */
    fun getDeviceClassList( isDropDownRefresh:Boolean) {
        // A pull-to-refresh always goes to the server. Otherwise any cached row, even one without
        // a title, is enough to skip the network.
        if (isDropDownRefresh){
            Log.e("tag","手动加载服务器")
            getDeviceClassServerList(isDropDownRefresh)
        } else{
            //判断是否有缓存数据
            if (LitePal.findAll<DeviceClassListResponse>().size>0) {
                Log.e("tag","自动加载本地"+ GsonUtils.toJson(LitePal.findAll<DeviceClassListResponse>()))
                getDeviceClassLocalList()
            } else {
                Log.e("tag","自动加载服务器")
                getDeviceClassServerList(isDropDownRefresh)
            }
        }
    }

    /**
     * Reads every cached class and drops those with an empty or null title, the same filter the
     * server path applies.
     */
    private fun getDeviceClassLocalList() {
        val resultList = LitePal.findAll<DeviceClassListResponse>()
        // 只保留有标题的分类
        val finalList = ArrayList<DeviceClassListResponse>()
        if (resultList.isNotEmpty()) {
            resultList.forEach {
                if (!TextUtils.isEmpty(it.classifysTitle)) {
                    finalList.add(it)
                }
            }
        }
        val listUiState = ListDataUiState(
            isSuccess = true,
            isEmpty = finalList.isEmpty(),
            listData = finalList
        )
        deviceClassListData.value = listUiState
    }


    private fun getDeviceClassServerList(isDropDownRefresh:Boolean) {
        request({ apiService.getDeviceClassList() }, {
            //请求成功
            // 只保留有标题的分类
            val resultList = ArrayList<DeviceClassListResponse>()
            if (it.isNotEmpty()) {
                it.forEach { response ->
                    if (!TextUtils.isEmpty(response.classifysTitle)) {
                        resultList.add(response)
                    }
                }
            }
            // isEmpty follows the filtered list, matching the local path.
            val listUiState = ListDataUiState(
                isSuccess = true,
                isEmpty = resultList.isEmpty(),
                listData = resultList
            )
            deviceClassListData.value = listUiState
            // Cached rows are cleared only after a pull-to-refresh. The automatic server path runs
            // only when the cache was empty, so nothing needs clearing there.
            if (isDropDownRefresh) {
                //需要用litepal进行清除缓存
                LitePal.deleteAll<DeviceClassListResponse>()
            }
            // The unfiltered response is stored, so untitled classes stay in the cache and are
            // filtered out again on each local read.
            if (it.isNotEmpty()) {
                //使用saveAll保存列表
                it.saveAll()
            }
        }, {
            // A failure publishes an empty list flagged as first-empty, with the message mapped
            // from the error code.
            val listUiState: ListDataUiState<DeviceClassListResponse> =
                ListDataUiState(
                    it.code,
                    isSuccess = false,
                    errMessage = ErrorUtil.getErrorCodeMsg(it.code),
                    isRefresh = true,
                    isEmpty = false,
                    isFirstEmpty = true,
                    listData = arrayListOf(),
                )
            deviceClassListData.value = listUiState
        })
    }

    fun getDeviceList(isRefresh: Boolean,isDropDownRefresh:Boolean){
        if (isDropDownRefresh){
            Log.e("tag1","手动加载服务器")
            getDeviceServerList(isRefresh,isDropDownRefresh)
        } else{
            //判断是否有缓存数据
            if (LitePal.where("classifysId = ? ", classifysId.value)
                            .find<DeviceListResponse>().size>0) {
                Log.e("tag1","自动加载本地")
                getDeviceLocalList()
            } else {
                Log.e("tag1","自动加载服务器")
                getDeviceServerList(isRefresh,isDropDownRefresh)
            }
        }
    }

    private fun getDeviceServerList(isRefresh: Boolean,isDropDownRefresh:Boolean) {
        //如果是首页 pageNo 重置为1
        if (isRefresh){
            // A refresh restarts from the first page. A load-more call keeps the page left by the
            // previous success.
            pageNo = 1
        }
            // pageNo is advanced only on success, so a failed load-more asks for the same page
            // again.
            request( { apiService.getDeviceList(pageNo,pageSize,classifysId.value!!) },  { listResult ->
                //请求成功
                pageNo++
                // 隐藏字段为1的设备不显示
                var resultList = ArrayList<DeviceListResponse>()
                if (listResult.records.isNotEmpty()){
                     listResult.records.forEach {
                         // Devices whose isConceal text is exactly 1 are hidden. A null value or
                         // anything else keeps the device.
                         if (it.isConceal?.toString() != "1"){
                            resultList.add(it)
                         }
                    }
                }
                // hasMore compares the server's current page with the total count. With pageSize
                // 30 and total 75, page 2 gives 60 < 75, so more remain; page 3 gives 90 and
                // stops. isEmpty and isFirstEmpty look at the raw result, before hidden devices
                // are removed.
                val listUiState = ListDataUiState(
                        isSuccess = true,
                        isEmpty = listResult.isEmpty(),
                        hasMore = listResult.current * pageSize < listResult.total,
                        isRefresh = isRefresh,
                        isFirstEmpty = isRefresh && listResult.isEmpty(),
                        listData = resultList
                )
                deviceListDataState.value = listUiState
                // A pull-to-refresh deletes every cached device, not just those of this
                // classifysId, before the new page is stored.
                if (isDropDownRefresh) {
                    //需要用litepal进行清除缓存
                    LitePal.deleteAll<DeviceListResponse>()
                    Log.e("tag1","设备列表数据库清除")
                }
                // Each page is added to the cache with hidden devices included, and the local path
                // filters them out again.
                LitePal.saveAll(listResult.records)
            }, {
                //请求异常
                val listUiState: ListDataUiState<DeviceListResponse> =
                        ListDataUiState(
                                isSuccess = false,
                                errMessage = ErrorUtil.getErrorCodeMsg(it.code),
                                listData = arrayListOf(),
                                isRefresh = true,
                                isEmpty = false,
                                isFirstEmpty = true
                        )
                deviceListDataState.value = listUiState
            })
    }

    private fun getDeviceLocalList() {
        val resultList = LitePal.where("classifysId = ? ", classifysId.value)
                .find<DeviceListResponse>()
        // 隐藏字段为1的设备不显示
        val finalList = ArrayList<DeviceListResponse>()
        if (resultList.isNotEmpty()){
            resultList.forEach {
                if (it.isConceal?.toString() != "1"){
                    finalList.add(it)
                }
            }
        }
        // The cache holds the whole list, so it replaces what the page shows.
        val listUiState = ListDataUiState(
                isSuccess = true,
                isRefresh = true,
                isEmpty = finalList.isEmpty(),
                listData = finalList
        )
        deviceListDataState.value = listUiState
    }
    /**
     * Sends the phone's current time and zone offset to the device over the shared TCP socket, and
     * reports the outcome through syncTimeObserver.
     */
    fun syncTime() {
        val encode =
            SetOtherFunSyncTime(path = "/setOtherFun/syncTime", value = DatetimeUtil.formatDate(Date(),DatetimeUtil.DATE_PATTERN_SS),zoneOffsetHour = DatetimeUtil.getZoneOffsetHour())
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData(GsonUtils.toJson(encode)),object : ISocketListener {

            override fun recv(data: String?, offset: Int, size: Int, bytes: ByteArray?) {
                Log.e("UDP1", "接收到数据")
                try {
                    // The reply is parsed as the same request type. Only code 0 posts true; a
                    // failed parse or any other code posts nothing, so observers never receive
                    // false from here.
                    val result = GsonUtils.fromJson(data, SetOtherFunSyncTime::class.java)
                    if (result != null && result.code == 0) {
                        syncTimeObserver.postValue(true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun writeSuccess(data: ByteArray?) { //tcp发送数据
                Log.e("UDP1", "tcp发送数据")
            }

            override fun connSuccess() {
                Log.e("UDP1", "tcp连接成功")
            }

            override fun connFaild(t: Throwable?) {
                // A connection failure only shows a toast and leaves syncTimeObserver unchanged.
                ToastUtil.errorToast(R.string.guide_device_connect_fail)
            }

            override fun connClose() {
                Log.e("UDP1", "tcp连接关闭")
            }

        })
    }

}
