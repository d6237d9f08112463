/*
 * Fills the inquiry detail screen from a loaded inquiry. On code 200 it copies the record into the
 * activity's view model values and form fields, works out the hunting time, refills the animal
 * list and builds the media grid from comma-separated picture and video names. Any other code only
 * shows an error toast. It writes straight into the activity's viewModel, mDatabind,
 * selectAnimalAdapter and mGridImageAdapter, so those must exist before it runs.
 */
package com.zalrania.outdoor.ui.activity

import android.text.TextUtils
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.bean.ApiResponse
import com.zalrania.outdoor.data.model.bean.InquiryListBean
import com.luck.picture.lib.entity.LocalMedia

class InquiryDetailLoadHandler(private val activity:InquiryDetailActivity):(ApiResponse<InquiryListBean>) -> Unit{

    override fun invoke(it: ApiResponse<InquiryListBean>) {
        if (it.code == 200) {
            // The view model values take the raw fields, nulls included; the text fields below are
            // filled separately, some only when non-blank.
            activity.viewModel.nowDateValue.value = it.data.nowDate
            activity.viewModel.startTimeValue.value = it.data.startTime
            activity.viewModel.endTimeValue.value = it.data.endTime
            activity.viewModel.contentValue.value = it.data.content
            activity.viewModel.addressValue.value = it.data.address
            activity.viewModel.pictureUrlValue.value = it.data.pictureUrl
            activity.viewModel.videoUrlValue.value = it.data.videoUrl
            activity.mDatabind.etDateValue.setText(it.data.nowDate)
            // A blank start or end time leaves that field's existing text as it is instead of
            // clearing it.
            if (!TextUtils.isEmpty(it.data.startTime)) {
                activity.mDatabind.etStartTimeValue.setText(it.data.startTime)
            }
            if (!TextUtils.isEmpty(it.data.endTime)) {
                activity.mDatabind.etEndTimeValue.setText(it.data.endTime)
            }
            // 时间间隔
            if (!TextUtils.isEmpty(it.data.startTime) && !TextUtils.isEmpty(it.data.endTime)){
                // Computed only when both times are present; otherwise the hunting time label
                // keeps whatever text it already had.
                val timeDiff = DatetimeUtil.dateDiff(it.data.startTime, it.data.endTime, DatetimeUtil.DATE_PATTERN_MM, 2)
                // A zero or negative difference, such as an end before the start, is shown as 0.
                if (timeDiff > 0){
                    activity.mDatabind.tvHuntingTime.setText(activity.getString(R.string.inquiry_hunting_time, "$timeDiff"))
                }else{
                    activity.mDatabind.tvHuntingTime.setText(activity.getString(R.string.inquiry_hunting_time,"0"))
                }
            }
            activity.mDatabind.etLocationValue.setText(it.data.address)
            activity.mDatabind.etDescription.setText(it.data.content)
            // An empty list leaves the adapter's current rows in place; a non-empty one replaces
            // them all.
            if (it.data.huntingMessageList.isNotEmpty()) {
                activity.selectAnimalAdapter.data.clear()
                activity.selectAnimalAdapter.setList(it.data.huntingMessageList)
            }
            // Pictures are added before videos, so the grid shows every image first, each group in
            // the order the server listed the names.
            val selectList = ArrayList<LocalMedia>()
            // 图片加载
            if (it.data.pictureUrl?.contains(",") == true) {
                it.data.pictureUrl?.split(",")?.forEach { picUrl ->
                    if (!TextUtils.isEmpty(picUrl) && !TextUtils.equals(picUrl, "null")) {
                        val localMedia = LocalMedia()
                        localMedia.realPath =
                            "https://file-storage.example/" +  picUrl
                        localMedia.mimeType = "image/*"
                        selectList.add(localMedia)
                    }
                }
            }else{
                // Single name or null: isEmpty counts null as empty, so a missing picture adds
                // nothing.
                if (!TextUtils.isEmpty(it.data.pictureUrl) && !TextUtils.equals(it.data.pictureUrl, "null")) {
                    val localMedia = LocalMedia()
                    localMedia.realPath =
                        "https://file-storage.example/" +  it.data.pictureUrl
                    localMedia.mimeType = "image/*"
                    selectList.add(localMedia)
                }
            }
            if (it.data.videoUrl?.contains(",") == true) {
                it.data.videoUrl?.split(",")?.forEach { picUrl ->
                    if (!TextUtils.isEmpty(picUrl) && !TextUtils.equals(picUrl, "null")) {
                        val localMedia = LocalMedia()
                        localMedia.realPath =
                            "https://file-storage.example/" +  picUrl
                        localMedia.mimeType = "video/*"
                        selectList.add(localMedia)
                    }
                }
            }else{
                if (!TextUtils.isEmpty(it.data.videoUrl) && !TextUtils.equals(it.data.videoUrl, "null")) {
                    val localMedia = LocalMedia()
                    localMedia.realPath =
                        "https://file-storage.example/" +  it.data.videoUrl
                    localMedia.mimeType = "video/*"
                    selectList.add(localMedia)
                }
            }
            // Always replaces the grid contents, so an inquiry with no media leaves the grid
            // empty.
            activity.mGridImageAdapter.setData(selectList)
        }else{
            ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
        }
    }

}
