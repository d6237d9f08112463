/*
 * Fetches guide pages from the server, caches every record in the local LitePal database and
 * builds an ordered map from category name to category id for the UI. getGuideList pages through
 * the server. A non-empty first page clears the cache. Each page then upserts its records by their
 * ids value and posts the map, and the page list itself is posted only when a page is empty or the
 * request fails. loadLocalData rebuilds the map from the cache without a request.
 * getCurrentClassIdData reads the cached rows of the category held in classifyId, so it shows data
 * only after a load has filled the cache.
 */
package com.zalrania.outdoor.data.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.ext.request
import com.android.jetpackmvvm.state.ResultState
import com.zalrania.outdoor.app.network.apiService
import com.zalrania.outdoor.app.network.stateCallback.ListDataUiState
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.data.model.bean.GuideListResponse
import com.zalrania.outdoor.data.model.bean.SettingVersionBean
import org.litepal.LitePal

class GuideViewModel : BaseViewModel() {
    /**
     * Next page to request. It is reset to 1 on refresh and advanced after every successful
     * response, including an empty one.
     */
    var pageNo = 1
    var pageSize = 30
    var classifyId = MutableLiveData<String>()
    var currentPosition = MutableLiveData<Int>()
    /**
     * Insertion order is kept, so categories appear in the order first met. This same instance is
     * posted to guideTypeMap on every update.
     */
    var guideTypeMapValue = linkedMapOf<String, String>()
    var guideTypeMap = MutableLiveData<LinkedHashMap<String, String>>()
    var guideClassListData = MutableLiveData<ListDataUiState<GuideListResponse>>()
    var versionDataObserver: MutableLiveData<ResultState<SettingVersionBean>>

    init {
        currentPosition.value = 0
        versionDataObserver = MutableLiveData()
    }

    fun getGuideList(isRefresh: Boolean) {
        if (isRefresh) {
            pageNo = 1
        }
        // Captured before the request because the success block increments pageNo before the
        // first-page test. For example, a refresh sets pageNo to 1, isFirstPage is true, and the
        // response then moves pageNo to 2.
        val isFirstPage = pageNo == 1
        request({
            apiService.getGuideList(pageNo = pageNo, pageSize = pageSize)
        }, {
            pageNo++

            if (it.records.isNotEmpty()) {
                // A non-empty first page replaces the whole cache and the category map. Later
                // pages add their rows and categories to it.
                if (isFirstPage) {
                    guideTypeMapValue.clear()
                    LitePal.deleteAll(GuideListResponse::class.java)
                }

                // Records with a null or empty category name add no entry, and a name already
                // present keeps the id of its first record. For example, records (A,1) then (A,2)
                // map A to 1.
                it.records.forEach { bean ->
                    if (!guideTypeMapValue.containsKey(bean.classifysName) && !TextUtils.isEmpty(
                            bean.classifysName
                        )
                    ) {
                        guideTypeMapValue[bean.classifysName!!] = bean.classifyId!!
                    }
                    var data = LitePal.where(
                        "ids = ? ",
                        bean.ids
                    ).findFirst(GuideListResponse::class.java)
                    // A match means this ids value is already cached, from this or an earlier page.
                    // The later record overwrites the earlier row instead of adding a duplicate.
                    if (data != null) {
                        data.ids = bean.ids
                        data.classifyId = bean.classifyId
                        data.equipmentId = bean.equipmentId
                        data.modelId = bean.modelId
                        data.languageId = bean.languageId
                        data.title = bean.title
                        data.content = bean.content
                        data.videos = bean.videos
                        data.start = bean.start
                        data.createTime = bean.createTime
                        data.modelName = bean.modelName
                        data.smallPicture = bean.smallPicture
                        data.classifysName = bean.classifysName
                        data.equipmentName = bean.equipmentName
                        data.save()
                    } else {
                        bean.save()
                    }
                }
                guideTypeMap.postValue(guideTypeMapValue)
            } else {
                // An empty page, whether first or later, posts an empty success state and leaves
                // the map and the cache unchanged. So a refresh that returns nothing keeps the
                // previously cached rows.
                var mEmptyListData = ListDataUiState<GuideListResponse>(
                    isSuccess = true,
                    listData = arrayListOf(),
                    isEmpty = true
                )
                guideClassListData.value = mEmptyListData
            }
        }, {
            // A failure is reported as a refresh carrying the message ErrorUtil gives for the
            // error code. pageNo is not advanced, so the next non-refresh call asks for the same
            // page again.
            var mEmptyListData = ListDataUiState<GuideListResponse>(
                isSuccess = false,
                errMessage = ErrorUtil.getErrorCodeMsg(it.code),
                isRefresh = true, // 刷新
                listData = arrayListOf(),
                isFirstEmpty = true,
                isEmpty = false
            )
            guideClassListData.value = mEmptyListData
        }, false)
    }

    /**
     * Adds to the existing map without clearing it, so it can be called alongside network loads.
     * If the cache is empty, nothing is posted.
     */
    fun loadLocalData() {
        var localGuideList = LitePal.findAll(GuideListResponse::class.java)
        if (!localGuideList.isNullOrEmpty()) {
            localGuideList.forEach {
                if (!guideTypeMapValue.containsKey(it.classifysName) && !TextUtils.isEmpty(it.classifysName)) {
                    guideTypeMapValue[it.classifysName!!] = it.classifyId!!
                }
            }
            guideTypeMap.postValue(guideTypeMapValue)
        }
    }

    fun getCurrentClassIdData() {

        // Reads only the cached rows, so it shows whatever the loaded pages stored.
        var data = LitePal.where(
            "classifyId = ? ",
            classifyId.value
        ).find(GuideListResponse::class.java)
        // Set with value rather than postValue, so this must run on the main thread.
        var mEmptyListData = ListDataUiState(
            isSuccess = true,
            listData = data,
            isEmpty = data.isEmpty()
        )
        guideClassListData.value = mEmptyListData

    }

    /**
     * The ResultState of the version call is delivered through versionDataObserver instead of a
     * success callback.
     */
    fun getVersion() {
        request({
            apiService.getVersion(1)
        }, versionDataObserver, true)
    }
}
