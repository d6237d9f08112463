/*
 * Shared bus of EventLiveData channels that screens post to and observe to signal connection
 * state, album and device-file selection, deletion and download, camera status, language, region
 * and reticule choices, list refreshes and screen closing. Only icConnect gets an initial value.
 * The two String-keyed HashMaps are plain shared state, so changing them notifies no observer.
 */
package com.zalrania.outdoor.app.event

import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.callback.livedata.event.EventLiveData
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSimpleBean
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSubFileBean
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean
import com.zalrania.outdoor.data.model.bean.UiBean

/**
 * @description: 发送事件通知
 */
class EventViewModel : BaseViewModel() {

    var icConnect = EventLiveData<Boolean>()

    /**
     * The act and editor triples carry the same types: a Boolean to open selection, the chosen
     * LocalAlbumPlusBean, and a Boolean update signal.
     */
    val actLocalAlbumOpenSelect = EventLiveData<Boolean>()

    val actMultipleChoiceData = EventLiveData<LocalAlbumPlusBean>()

    val actLocalAlbumUpdate = EventLiveData<Boolean>()

    val editorLocalAlbumOpenSelect = EventLiveData<Boolean>()

    val editorMultipleChoiceData = EventLiveData<LocalAlbumPlusBean>()

    val editorLocalAlbumUpdate = EventLiveData<Boolean>()

    // Accessor-call forms of the three above, as LocalAlbumPlusFragment reads them.
    @JvmName("getEditorLocalAlbumOpenSelectCall") fun getEditorLocalAlbumOpenSelect() = editorLocalAlbumOpenSelect
    @JvmName("getEditorMultipleChoiceDataCall") fun getEditorMultipleChoiceData() = editorMultipleChoiceData
    @JvmName("getEditorLocalAlbumUpdateCall") fun getEditorLocalAlbumUpdate() = editorLocalAlbumUpdate


    val finishCurrentActivity = EventLiveData<Boolean>()

    val isStartDeviceSelect = EventLiveData<Boolean>()

    val noticeDeviceAlbumSelect = EventLiveData<Boolean>()

    val noticeDeviceAlbumDownloading = EventLiveData<Boolean>()

    /**
     * Single and multiple selections travel on separate channels, with the multiple selection sent
     * as a whole ArrayList.
     */
    val selectDeviceItemData = EventLiveData<DeviceAlbumSubFileBean>()
    val selectDeviceMoreItemData = EventLiveData<ArrayList<DeviceAlbumSubFileBean>>()

    val selectDeviceItemSimpleData = EventLiveData<DeviceAlbumSimpleBean>()

    /**
     * These are var, so the whole map can be replaced; entries are keyed by String, and a repeated
     * key overwrites the earlier bean.
     */
    var deviceSelectDataMap = HashMap<String, DeviceAlbumSubFileBean>()
    var deviceSelectSimpleDataMap = HashMap<String, DeviceAlbumSimpleBean>()

    /**
     * Each device notice comes in two forms, one for the full DeviceAlbumSubFileBean and one for
     * the DeviceAlbumSimpleBean.
     */
    val noticeDeviceDelete = EventLiveData<DeviceAlbumSubFileBean>()
    val noticeDeviceDeleteSimple = EventLiveData<DeviceAlbumSimpleBean>()

    val noticeDeviceDownload = EventLiveData<DeviceAlbumSubFileBean>()
    val noticeDeviceSimpleDownload = EventLiveData<DeviceAlbumSimpleBean>()

    val cameraPlayStatus = EventLiveData<Int>()

    val cameraActivityFinish = EventLiveData<Boolean>()
    val noticeDeviceListFinish = EventLiveData<Boolean>()

    val isDeviceListRefresh = EventLiveData<Boolean>()

    val selectLanguage = EventLiveData<String>()

    val selectLanguageIndex = EventLiveData<Int>()
    val selectAppLanguage = EventLiveData<String>()

    val selectRegion = EventLiveData<String>()

    val selectRegionFeedBack = EventLiveData<String>()

    val selectRegionInquiry = EventLiveData<String>()

    val selectSpecies = EventLiveData<String>()

    val selectReticuleColor = EventLiveData<String>()

    val selectReticuleColorIndex = EventLiveData<Int>()

    val selectReticuleType = EventLiveData<String>()


    val loginActivityFinish = EventLiveData<Boolean>()

    val pswActivityFinish = EventLiveData<Boolean>()

    val noticeProfileUpdate = EventLiveData<Boolean>()

    val noticeMyDeviceListUpdate = EventLiveData<Boolean>()

    val noticeListUpdate = EventLiveData<Boolean>()

    val noticeDeviceUpdate = EventLiveData<Boolean>()

    val noticeInquiryListUpdate = EventLiveData<Boolean>()

    val noticeSelectLanguage = EventLiveData<Boolean>()

    val selectVideo = EventLiveData<ArrayList<String>>()

    val noticeBCListUpdate = EventLiveData<Boolean>()

    val noticeGuideUpdate = EventLiveData<Boolean>()


    val mateSelectLanguage = EventLiveData<UiBean>()


    init {
        // Seeds the connection channel so its value reads false before anything is posted to it.
        icConnect.value = false
    }

}
