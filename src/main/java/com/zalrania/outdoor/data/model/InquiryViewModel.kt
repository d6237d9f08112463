/*
 * Holds the form state and server results for the inquiry screens as LiveData, and turns each user
 * action into one apiService call. The UI writes input fields as text, and each request reads them
 * with toString(). List, detail, delete, add/edit and OSS signature results go to their own
 * observers. List loading is paged: getInquiryList reads pageNo and timeValue, and the success or
 * error handler builds a ListDataUiState for inquiryListDataState. Add and edit first rewrite the
 * start and end time fields from one DatetimeUtil pattern to another, and both report to the same
 * observer.
 */
package com.zalrania.outdoor.data.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.ext.requestNoCheck
import com.android.jetpackmvvm.ext.request
import com.android.jetpackmvvm.network.AppException
import com.android.jetpackmvvm.state.ResultState
import com.zalrania.outdoor.app.network.apiService
import com.zalrania.outdoor.app.network.stateCallback.ListDataUiState
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.data.model.bean.ApiPagerResponse
import com.zalrania.outdoor.data.model.bean.ApiResponse
import com.zalrania.outdoor.data.model.bean.InquiryListBean
import com.zalrania.outdoor.data.model.bean.OssAutographResponse
import java.util.Date

class InquiryViewModel : BaseViewModel() {
    // 当前请求页标记
    var pageNo = 1

    // 集团分页，每页条数
    var pageSize = 10

    var clickCurrentPosition: MutableLiveData<Int> = MutableLiveData()
    /**
     * Read by the detail, delete and edit requests, so it must be set before any of them runs; an
     * unset value is sent as the text "null".
     */
    var idValue: MutableLiveData<String> = MutableLiveData()
    var addressValue: MutableLiveData<String> = MutableLiveData()
    var contentValue: MutableLiveData<String> = MutableLiveData()
    var startTimeValue: MutableLiveData<String> = MutableLiveData()
    var endTimeValue: MutableLiveData<String> = MutableLiveData()
    var nowDateValue: MutableLiveData<String> = MutableLiveData()
    var pictureUrlValue: MutableLiveData<String> = MutableLiveData()
    var videoUrlValue: MutableLiveData<String> = MutableLiveData()
    var huntingMessageListValue: MutableLiveData<String> = MutableLiveData()
    /**
     * Sent as the filter argument of every list request, for the first page and each later page
     * alike.
     */
    var timeValue: MutableLiveData<String> = MutableLiveData()

    //询问集团列表
    var inquiryListDataState: MutableLiveData<ListDataUiState<InquiryListBean>> = MutableLiveData()
    var inquiryDetailDataObserver: MutableLiveData<ResultState<ApiResponse<InquiryListBean>>> = MutableLiveData()

    var inquiryDeleteObserver: MutableLiveData<ResultState<ApiResponse<Any>>> = MutableLiveData()
    /**
     * Shared by add and edit, so an observer cannot tell from the result alone which of the two
     * calls produced it.
     */
    var inquiryAddEditorObserver: MutableLiveData<ResultState<ApiResponse<Any>>> = MutableLiveData()
    var ossAutographObserver: MutableLiveData<ResultState<ApiResponse<OssAutographResponse>>> = MutableLiveData()

    //创建出猎在那天出猎必选之日期默认
    var startDateDefault: MutableLiveData<Date> = MutableLiveData()

    //创建出猎在那天出猎必选之日期默认
    var endDateDefault: MutableLiveData<Date> = MutableLiveData()


    /**
     * 询问集团列表
     */
    fun getInquiryList(isRefresh: Boolean) {

        // A refresh restarts from page 1. A non-refresh call reuses whatever pageNo the last
        // successful load left behind.
        if (isRefresh) {
            pageNo = 1
        }
        // Success goes to loadListData and failure to loadListError, so both outcomes end up as a
        // ListDataUiState on the same LiveData.
        request(
            { apiService.getInquiryList(pageNo, pageSize,timeValue.value.toString()) },
            {

                loadListData(isRefresh, it)
            },
            {
                loadListError(it)
            },
            false
        )
    }



    /**
     * 询问集团详情
     */
    fun inquiryDetail() {
        // requestNoCheck posts the raw ResultState to the observer, so the observer handles the
        // response's own status.
        requestNoCheck(
            { apiService.getInquiryDetail(idValue.value.toString()) },
            inquiryDetailDataObserver,
            true
        )
    }

    /**
     * 询问集团删除
     */
    fun inquiryDelete() {
        requestNoCheck(
            { apiService.inquiryDelete(idValue.value.toString()) },
            inquiryDeleteObserver,
            true
        )
    }

    /**
     * 询问集团新增
     */
    fun inquiryAdd() {
        // toString() on an unset value gives the text "null", which is not empty, so that text is
        // also passed to formDate.
        if (!TextUtils.isEmpty(startTimeValue.value.toString())){
            // The converted text replaces the stored value, so after this call the field holds the
            // DATE_PATTERN_SS form rather than what the UI entered.
            startTimeValue.value = DatetimeUtil.formDate(DatetimeUtil.DATE_PATTERN_MM, DatetimeUtil.DATE_PATTERN_SS,startTimeValue.value.toString())
        }
        if (!TextUtils.isEmpty(endTimeValue.value.toString())){
            endTimeValue.value = DatetimeUtil.formDate(DatetimeUtil.DATE_PATTERN_MM, DatetimeUtil.DATE_PATTERN_SS,endTimeValue.value.toString())
        }

        // Every field is read after the time conversion above, so the request carries the
        // converted start and end times.
        requestNoCheck(
            {
                apiService.inquiryAdd(
                    addressValue.value.toString(),
                    contentValue.value.toString(),
                    startTimeValue.value.toString(),
                    endTimeValue.value.toString(),
                    nowDateValue.value.toString(),
                    pictureUrlValue.value.toString(),
                    videoUrlValue.value.toString(),
                    huntingMessageListValue.value.toString()
                )
            },
            inquiryAddEditorObserver,
            true
        )
    }

    /**
     * 询问集团修改
     */
    fun inquiryEditor() {
        // Same conversion as in inquiryAdd. Calling this again without new input feeds the already
        // converted text back into formDate.
        if (!TextUtils.isEmpty(startTimeValue.value.toString())){
            startTimeValue.value = DatetimeUtil.formDate(DatetimeUtil.DATE_PATTERN_MM, DatetimeUtil.DATE_PATTERN_SS,startTimeValue.value.toString())
        }
        if (!TextUtils.isEmpty(endTimeValue.value.toString())){
            endTimeValue.value = DatetimeUtil.formDate(DatetimeUtil.DATE_PATTERN_MM, DatetimeUtil.DATE_PATTERN_SS,endTimeValue.value.toString())
        }
        // Unlike inquiryAdd, the id from idValue is sent first, so an unset id goes out as "null".
        requestNoCheck(
            {
                apiService.inquiryEditor(
                    idValue.value.toString(),
                    addressValue.value.toString(),
                    contentValue.value.toString(),
                    startTimeValue.value.toString(),
                    endTimeValue.value.toString(),
                    nowDateValue.value.toString(),
                    pictureUrlValue.value.toString(),
                    videoUrlValue.value.toString(),
                    huntingMessageListValue.value.toString()
                )
            },
            inquiryAddEditorObserver,
            true
        )
    }

    /**
     * querOss签名
     */
    fun queryOssAutograph() {
        // The last argument here is false, while every other requestNoCheck call in this class
        // passes true.
        requestNoCheck(
            { apiService.queryOssAutograph() },
            ossAutographObserver,
            false
        )
    }


    /**
     * 请求成功，集合数据
     * @param isRefresh Boolean
     * @param resultBean ApiPagerResponse<ArrayList<InquiryListBean>>
     */
    private fun loadListData(isRefresh: Boolean, resultBean: ApiPagerResponse<ArrayList<InquiryListBean>>) {
        // The page number advances only after a successful load, so a failed request leaves pageNo
        // unchanged and the next call asks for the same page again. hasMore multiplies the current
        // page by the page size: page 2 with a page size of 10 and a total of 25 gives 20 <
        // 25, so more is reported.
        pageNo++
        val listDataUiState = ListDataUiState(
            isSuccess = true,
            isRefresh = isRefresh,
            isEmpty = resultBean.isEmpty(),
            hasMore = resultBean.current * pageSize < resultBean.total,
            isFirstEmpty = isRefresh && resultBean.isEmpty(),
            listData = resultBean.records
        )
        inquiryListDataState.value = listDataUiState
    }

    /**
     * 列表请求失败
     * @param error AppException
     */
    private fun loadListError(error: AppException) {
        // Every failure is reported as a refresh with an empty list, whatever isRefresh the failed
        // call used. pageNo is not touched, so a retry asks for the same page.
        val listDataUiState = ListDataUiState(
            isSuccess = false,
            isRefresh = true,
            code = error.code,
            errMessage = ErrorUtil.getErrorCodeMsg(error.code),
            isEmpty = false,
            hasMore = false,
            isFirstEmpty = true,
            listData = arrayListOf<InquiryListBean>()
        )
        inquiryListDataState.value = listDataUiState
    }

}
