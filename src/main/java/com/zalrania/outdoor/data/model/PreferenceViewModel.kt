/*
 * Drives a device preferences screen: it reads settings from a connected device over the shared
 * BaseTcpSocket, turns their compact string forms into values and lists held in LiveData, restores
 * named setting snapshots saved with LitePal, and writes changed settings back. Every device call
 * sends an encoded path and handles the reply in an anonymous ISocketListener. Replies are parsed
 * as JSON with GsonUtils and published with postValue, which accepts calls from any thread. The
 * parsing of each setting lives in private helpers that serve both the live read in getSimpleFun
 * and the snapshot load in changeParamsSettingData, and both of these clear and refill the shared
 * lists switchModeList, nightVisionModeList and autoStandbyList in place. Writing back needs
 * allValue filled first; applicationToDevice then walks it one item per reply through
 * sendCommonFun and reports the outcome through applicationToDeviceStatus.
 */
package com.zalrania.outdoor.data.model

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.android.jetpackmvvm.base.appContext
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.bean.AutoStandbyBean
import com.zalrania.outdoor.data.model.bean.CameraViewGetSimpleFunResponse
import com.zalrania.outdoor.data.model.bean.CameraViewSetSimpleFunResponse
import com.zalrania.outdoor.data.model.bean.DevicePingResponse
import com.zalrania.outdoor.data.model.bean.GetOtherFunHotSpotResponse
import com.zalrania.outdoor.data.model.bean.GetOtherFunResponse
import com.zalrania.outdoor.data.model.bean.GetOtherFunStorageResponse
import com.zalrania.outdoor.data.model.bean.NightVisionSceneModeBean
import com.zalrania.outdoor.data.model.bean.OtherFunWIFISSIDResponse
import com.zalrania.outdoor.data.model.bean.OtherFunWIFIpSWResponse
import com.zalrania.outdoor.data.model.bean.PreferenceSaveDataBean
import com.zalrania.outdoor.data.model.bean.PreferenceSaveFileDataBean
import com.zalrania.outdoor.data.model.bean.PreferenceSwitchListBean
import com.zalrania.outdoor.data.model.bean.SetOtherFunSyncTime
import com.zalrania.outdoor.ui.socket.BaseTcpSocket
import com.zalrania.outdoor.ui.socket.DeviceDataUtils
import com.zalrania.outdoor.ui.socket.ISocketListener

import java.util.Date

import kotlin.jvm.internal.Ref

import org.litepal.LitePal

/**
 * Each device read has a request method whose listener parses the reply and fans it out to the
 * LiveData fields below. The private helpers named get...Common hold the string parsing for one
 * setting each and are called from both the device path and the saved-file path, so a change to a
 * value format has to be made there once, and it then holds for both.
 */
class PreferenceViewModel : BaseViewModel() {
    /**
     * True only when a /ping reply parses to a DevicePingResponse with code 0 and a non-empty
     * path; false on any other reply or on a parse error. Written by getDevicePing and
     * getDevicePing2.
     */
    var isDeviceOnLineObserver = MutableLiveData<Boolean>()
    /**
     * The same ping test, fed only by applicationToPing and kept apart from
     * isDeviceOnLineObserver; it also turns false when the connection fails.
     */
    var deviceStatusObserver = MutableLiveData<Boolean>()
    /**
     * Settings that sendCommonFun walks by index when applying them to the device. Nothing in this
     * class adds to it, so it must be filled before applicationToDevice is called; when it is
     * empty, nothing is sent and no status is posted.
     */
    var allValue: MutableList<PreferenceSaveDataBean> = mutableListOf()

    //参数设置文件列表
    var paramsSettingListObserver = MutableLiveData<MutableList<PreferenceSaveFileDataBean>>()
    /**
     * Posted true once getSimpleFun has handed out every field of a successful reply, and false if
     * parsing threw. A reply with a non-zero code or no simple block posts nothing here.
     */
    var searchEndObserver = MutableLiveData<Boolean>()

    //夜视模式-原始值
    var nightOriginalObserver = MutableLiveData<String>()
    /**
     * Posts the same list object as nightVisionModeList, so each parse clears and refills the list
     * this observer already holds.
     */
    var nightVisionModeObserver = MutableLiveData<MutableList<NightVisionSceneModeBean>>()

    //夜视模式-解析的内容
    var nightVisionModeList: MutableList<NightVisionSceneModeBean> = mutableListOf()

    //夜视模式-选中项
    var nightVisionModeCurrentIndex = MutableLiveData<Int>()

    //亮度-原始值
    var brightnessOriginalObserver = MutableLiveData<String>()

    //亮度-最大值
    var brightnessMaxValueObserver = MutableLiveData<Float>()
    /**
     * Always posted as 1. The current value is shifted up by one to match, see
     * getBrightnessCommon.
     */
    var brightnessMinValueObserver = MutableLiveData<Float>()

    //亮度-当前值
    var brightnessCurrentValueObserver = MutableLiveData<Float>()

    //对比度-原始值
    var contrastOriginalObserver = MutableLiveData<String>()

    //对比度-最大值
    var contrastMaxValueObserver = MutableLiveData<Float>()
    /**
     * Always posted as 1, with the current contrast shifted up by one like brightness.
     */
    var contrastMinValueObserver = MutableLiveData<Float>()
    //对比度-当前值
    var contrastCurrentValueObserver = MutableLiveData<Float>()

    //锐度-原始值
    var sharpnessOriginalObserver = MutableLiveData<String>()

    //锐度-最大值
    var sharpnessMaxValueObserver = MutableLiveData<Float>()
    /**
     * Always posted as 1, with the current sharpness shifted up by one like brightness.
     */
    var sharpnessMinValueObserver = MutableLiveData<Float>()
    //锐度-当前值
    var sharpnessCurrentValueObserver = MutableLiveData<Float>()

    //校准-原始值
    var calibrationOriginalObserver = MutableLiveData<String>()

    //校准-当前值
    var calibrationCurrentValueObserver = MutableLiveData<String>()

    //各开关-解析出来的内容
    var switchModeObserver = MutableLiveData<MutableList<PreferenceSwitchListBean>>()
    /**
     * Switch rows shared by getSimpleFun and changeParamsSettingData. Both clear it before
     * rebuilding and post this same instance to switchModeObserver, so a later rebuild changes, in
     * place, the list that observers already hold.
     */
    var switchModeList: MutableList<PreferenceSwitchListBean> = mutableListOf()

    //语言-原始值
    var languageOriginalObserver = MutableLiveData<String>()

    //语言-当前值
    var currentLanguageObserver = MutableLiveData<String>()

    //语言-当前值所对的索引
    var currentLanguageIndexValue = MutableLiveData<Int>()

    //瞄准线颜色-原始值
    var reticuleColorOriginalObserver = MutableLiveData<String>()

    //瞄准线颜色-当前值
    var currentReticuleColorObserver = MutableLiveData<String>()

    //瞄准线颜色-当前值所对的索引
    var currentReticuleColorIndexValue = MutableLiveData<Int>()

    //瞄准线类型-原始值
    var reticuleTypeOriginalObserver = MutableLiveData<String>()

    //瞄准线类型-当前值
    var currentReticuleTypeObserver = MutableLiveData<String>()

    //瞄准线类型-当前值所对的索引
    var currentReticuleTypeIndexValue = MutableLiveData<Int>()

    //是否支持存储
    var isSupportStorageObserver = MutableLiveData<Boolean>()

    //剩余存储空间
    var storageAvailableObserver = MutableLiveData<String>()

    //总存储空间
    var storageTotalMemoryObserver = MutableLiveData<String>()

    //是否支持热点
    var isSupportHotSpotObserver = MutableLiveData<Boolean>()

    //热点名和热点密码-拉取回来的原始数据
    var hotSpotOriginalValueObserver = MutableLiveData<String>()

    //是否支持wifi密码设置
    var isWiFiPasswordSupportSettingObserver = MutableLiveData<String?>()

    //WiFi密码-原始值
    var wifiPswOriginalObserver = MutableLiveData<String>()

    //WiFi密码-当前值
    var currentWIFIpswValue = MutableLiveData<String>()

    //WiFi名-原始值
    var wifiNameOriginalObserver = MutableLiveData<String?>()

    //WiFi名-当前值
    var currentWIFINameValue = MutableLiveData<String?>()

    //自动待机-原始值
    var autoStandbyOriginalObserver = MutableLiveData<String>()

    //自动待机-列表
    var autoStandbyListObserver = MutableLiveData<MutableList<AutoStandbyBean>>()

    //解析后的自动待机时间
    var autoStandbyList: MutableList<AutoStandbyBean> = mutableListOf()

    //自动待机-当前值的索引
    var autoStandbyListCurrentIndex = MutableLiveData<Int>()

    var currentParamsListPosition = MutableLiveData<Int>()

    /**
     * Name of the saved settings file last chosen in changeParamsSettingData;
     * getLocalParamsSettingData marks the file whose name equals this value as checked. It is set
     * with postValue, so value only changes once the main thread has run the posted update.
     */
    var resetData = MutableLiveData<String>()

    //应用到设备成功与否的状态
    var applicationToDeviceStatus = MutableLiveData<Boolean>()

    //Ping/  不监听网络数据，用来判断网络是否通
    fun getDevicePing() {
        // Online means the reply parses with code 0 and a non-empty path; a parse error or any
        // other reply posts false. A failed connection only shows the connect-fail toast and
        // leaves isDeviceOnLineObserver unchanged.
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData("/ping"), object : ISocketListener {
            override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray) {
                Log.e("UDP1", "接收到数据")
                try {
                    val info = GsonUtils.fromJson(data, DevicePingResponse::class.java)
                    if (info != null && info.code == 0 && !TextUtils.isEmpty(info.path)) {
                        //返回成功不需要操作了
                        isDeviceOnLineObserver.postValue(true)
                    } else {
                        isDeviceOnLineObserver.postValue(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    isDeviceOnLineObserver.postValue(false)
                }
            }

            override fun writeSuccess(bytes: ByteArray) {
                Log.e("UDP1", "tcp发送数据")
            }

            override fun connSuccess() {
                Log.e("UDP1", "tcp连接成功")
            }

            override fun connFaild(t: Throwable) {
                ToastUtil.errorToast(R.string.guide_device_connect_fail)
            }

            override fun connClose() {
                Log.e("UDP1", "tcp连接关闭")
            }

        })
    }

    /**
     * Same online test as getDevicePing. It also shows the parsed reply in a toast, and a failed
     * connection posts false instead of showing the connect-fail toast.
     */
    fun getDevicePing2() {
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData("/ping"), object : ISocketListener {
            override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray) {
                Log.e("UDP1", "接收到数据")
                try {
                    val info = GsonUtils.fromJson(data, DevicePingResponse::class.java)
                    ToastUtil.errorToast("Ping连接成功接受到数据$info")
                    if (info != null && info.code == 0 && !TextUtils.isEmpty(info.path)) {
                        //返回成功不需要操作了
                        isDeviceOnLineObserver.postValue(true)
                    } else {
                        isDeviceOnLineObserver.postValue(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    isDeviceOnLineObserver.postValue(false)
                }
            }

            override fun writeSuccess(bytes: ByteArray) {
                Log.e("UDP1", "tcp发送数据")
            }

            override fun connSuccess() {
                Log.e("UDP1", "tcp连接成功")
            }

            // Posting false here means a waiting observer still gets an answer when no reply can
            // arrive.
            override fun connFaild(t: Throwable) {
                isDeviceOnLineObserver.postValue(false)
            }

            override fun connClose() {
                Log.e("UDP1", "tcp连接关闭")
            }
        })
    }

    /**
     * 获取常用支持的简单功能列表
     */
    fun getSimpleFun() {
        // Requests /getSimpleFun. For a reply with code 0 and a simple block it handles each
        // present field in a fixed order: picture settings first, then the rebuilt switch list,
        // auto standby, language, reticle color and reticle type, and last searchEndObserver true.
        // Absent fields are skipped and keep their previous LiveData values.
        BaseTcpSocket.getInstance()
            .send(DeviceDataUtils.encodeData("/getSimpleFun"), object : ISocketListener {
                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray) {
                    Log.e("UDP1", "接收到数据")
                    try {
                        val preferenceInfo =
                            GsonUtils.fromJson(data, CameraViewGetSimpleFunResponse::class.java)
                        Log.e("tag", "获取常用支持的简单功能列表 - 回调成功信息" + GsonUtils.toJson(preferenceInfo));
                        preferenceInfo?.run {
                            // A non-zero code or a missing simple block falls through silently:
                            // nothing is posted, not even searchEndObserver.
                            if (simple != null && code == 0) {
                                simple.run {
                                    //夜视模式
                                    nightVisionSceneMode?.run {
                                        nightVisionSceneMode?.run {
                                            getNightVisionModeCommon(this)
                                        }
                                    }
                                    //亮度
                                    brightness?.run {
                                        brightness?.run {
                                            getBrightnessCommon(this)
                                        }
                                    }

                                    //对比度
                                    contrast?.run {
                                        contrast?.run {
                                            getContrastCommon(this)
                                        }
                                    }
                                    //锐度
                                    sharpness?.run {
                                        sharpness?.run {
                                            getSharpnessCommon(this)
                                        }
                                    }

                                    //各个开关
                                    //热点追踪
                                    switchModeList.clear()
                                    // The switch list has just been cleared, so rows from an
                                    // earlier read or saved file do not pile up, and rows are
                                    // added in the order below. For a plain switch, the device
                                    // boolean fills both the third and the last constructor
                                    // argument, and the raw-string argument stays null.
                                    hotspotTracking?.run {
                                        switchModeList.add(
                                            PreferenceSwitchListBean(appContext.resources.getString(
                                                    R.string.device_preferences_hot_track),
                                                appContext.resources
                                                    .getDrawable(R.mipmap.ic_hot_track_default,
                                                        null),
                                                this, null, null, null,
                                                this)
                                        )
                                    }
                                    //校准 又有两种状态
                                    shutterMode?.run {
                                        // shutterMode comes in two forms. A value containing
                                        // standard, e.g. standard=3, is stripped to 3 and posted
                                        // as both the original and the current calibration value,
                                        // and no switch row is added. A value containing
                                        // auto_on_off, e.g. auto_on_off=0, adds a switch row
                                        // instead.
                                        if (contains("standard")) {
                                            val calibrationValue =
                                                replace("standard=", "")
                                            calibrationOriginalObserver.postValue(
                                                calibrationValue)
                                            calibrationCurrentValueObserver.postValue(
                                                calibrationValue)
                                        } else if (contains("auto_on_off")) {
                                            // In the switch form there is no standard number, so
                                            // the current calibration text is posted empty.
                                            calibrationCurrentValueObserver.postValue("")

                                            val calibrationSwitchValue =
                                                replace("auto_on_off=", "").toInt()
                                            switchModeList.add(
                                                PreferenceSwitchListBean(appContext.resources.getString(
                                                        R.string.device_preferences_calibration),
                                                    appContext.resources
                                                        .getDrawable(R.mipmap.ic_calibration_default,
                                                            null),
                                                    calibrationSwitchValue == 0,
                                                    null, null, this,
                                                    calibrationSwitchValue == 0)
                                            )

                                        }
                                    }

                                    //超清模式
                                    ultraClearModeSwitch?.run {
                                        switchModeList.add(
                                            PreferenceSwitchListBean(appContext.resources
                                                .getString(R.string.device_preferences_ultra_clear),
                                                appContext.resources
                                                    .getDrawable(R.mipmap.ic_ultra_clear_default,
                                                        null),
                                                this, null, null, null,
                                                this)
                                        )
                                    }
                                    //麦克风
                                    microphoneSwitch?.run {
                                        switchModeList.add(
                                            PreferenceSwitchListBean(appContext.resources.getString(
                                                    R.string.device_preferences_microphone),
                                                appContext.resources
                                                    .getDrawable(R.mipmap.ic_microphone_defult,
                                                        null),
                                                this, null, null, null,
                                                this)
                                        )
                                    }
                                    //自动待机开关
                                    autoDisplayOffSwitch?.run {
                                        switchModeList.add(
                                            PreferenceSwitchListBean(appContext.resources
                                                .getString(R.string.device_preferences_standby),
                                                appContext.resources
                                                    .getDrawable(R.mipmap.ic_standby_default, null),
                                                this, null, null, null,
                                                this)
                                        )
                                    }
                                    //体感模式
                                    motionSensorSwitch?.run {
                                        switchModeList.add(
                                            PreferenceSwitchListBean(appContext.resources
                                                .getString(R.string.device_preferences_motion_sensory),
                                                appContext.resources
                                                    .getDrawable(R.mipmap.ic_motion_sensor_default,
                                                        null),
                                                this, null, null, null,
                                                this)
                                        )
                                    }
                                    //电子罗盘状态
                                    compassSwitch?.run {
                                        switchModeList.add(
                                            PreferenceSwitchListBean(appContext.resources
                                                .getString(R.string.device_preferences_compass),
                                                appContext.resources
                                                    .getDrawable(R.mipmap.ic_compass_default, null),
                                                this, null, null, null,
                                                this)
                                        )
                                    }
                                    //GPS定位功能状态
                                    gpsSwitch?.run {
                                        switchModeList.add(
                                            PreferenceSwitchListBean(appContext.resources
                                                .getString(R.string.device_preferences_gps),
                                                appContext.resources
                                                    .getDrawable(R.mipmap.ic_gps_default, null),
                                                this, null, null, null,
                                                this)
                                        )
                                    }
                                    //电池类型 batteryVoltage
                                    batteryVoltage?.run {
                                        // The battery type is the number after the first =; a
                                        // value ending in =1 gives 1 and leaves the row off, since
                                        // the row is on only for 0. Unlike the plain switches,
                                        // this row also carries the two battery-type icons.
                                        val batteryTypeNumber =
                                            substring(indexOf("=") + 1,
                                                length)
                                                .toInt()
                                        switchModeList.add(
                                            PreferenceSwitchListBean(appContext.resources
                                                .getString(R.string.device_preferences_battery_type),
                                                appContext.resources
                                                    .getDrawable(R.mipmap.ic_battery_type_default,
                                                        null),
                                                batteryTypeNumber == 0,
                                                appContext.resources
                                                    .getDrawable(R.mipmap.ic_battery_type_one,
                                                        null),
                                                appContext.resources
                                                    .getDrawable(R.mipmap.ic_battery_type_two,
                                                        null),
                                                this,
                                                batteryTypeNumber == 0)
                                        )
                                    }

                                    //后坐摄像 activeRecSwitch
                                    activeRecSwitch?.run {
                                        switchModeList.add(
                                            PreferenceSwitchListBean(appContext.resources
                                                .getString(R.string.device_preferences_recoil),
                                                appContext.resources
                                                    .getDrawable(R.mipmap.ic_recoil_video, null),
                                                this, null, null, null,
                                                this)
                                        )
                                    }

                                    //同步时间 不需要原始值用以对比判断
                                    switchModeList.add(
                                        PreferenceSwitchListBean(appContext.resources
                                            .getString(R.string.device_preferences_sync_time),
                                            appContext.resources.getDrawable(R.mipmap.ic_sync_time,
                                                null), false, null,
                                            null, null, false)
                                    )

                                    // The sync-time row is appended unconditionally just above, so
                                    // in this method the list always holds at least one row when
                                    // it is checked here.
                                    if (switchModeList.isNotEmpty()) {
                                        switchModeObserver.postValue(switchModeList)
                                    }

                                    //自动待机-原始值
                                    autoStandby?.run {
                                        // Auto standby is parsed after the switch list is posted;
                                        // it fills its own list and index rather than a switch
                                        // row.
                                        getAutoStandbyCommon(this)
                                    }

                                    //语言
                                    language?.run {
                                        // getLanguageCommon has its own catch, so a malformed or
                                        // out-of-range language value does not skip the reticle
                                        // fields and searchEndObserver that follow.
                                        try {
                                            getLanguageCommon(this)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }

                                    //瞄准线颜色
                                    reticleColor?.run {
                                        getReticuleColorCommon(this)
                                    }

                                    //瞄准线类型
                                    reticleType?.run {
                                        getReticuleTypeCommon(this)
                                    }

                                    // Posted only after every field above has been handed to its
                                    // LiveData.
                                    searchEndObserver.postValue(true)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any parse failure outside the language block lands here; fields posted
                        // before the failure keep their new values.
                        e.printStackTrace()
                        searchEndObserver.postValue(false)
                    }

                }

                override fun writeSuccess(bytes: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun connFaild(t: Throwable) {
                    Log.e("UDP1", "tcp连接失败")
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

            })
    }

    //语言
    private fun getLanguageCommon(language: String) {
        // Format: order_, then underscore-separated indexes into the language string array, then =
        // and the selected position in that order. Example order_2_0_1=1: position 1 is posted as
        // the index, the order is 2,0,1, the entry at position 1 is 0, so languageArray[0] is
        // posted as the current language. The raw string is posted first, unchanged.
        languageOriginalObserver.postValue(language)
        val languageArray = appContext.resources.getStringArray(R.array.language)
        // The position is the text after the first =. A non-number throws NumberFormatException,
        // and a position or order entry outside its array throws an index exception.
        val languageCurrentValue =
            language.substring(language.indexOf("=") + 1,
                language.length).toInt()
        //语言当前索引值
        currentLanguageIndexValue.postValue(languageCurrentValue)
        // order_ is removed before the part ahead of = is taken, and indexOf runs on the same
        // stripped string so that the cut lines up.
        val realLanguageArrayValue =
            language.replace("order_", "")
                .substring(0, language.replace("order_", "").indexOf("="))
        val realLanguageArray = realLanguageArrayValue.split("_")
        //当前实际值为 语言当前值所对应的排序后的值
        currentLanguageObserver.postValue(languageArray[realLanguageArray[languageCurrentValue].toInt()])
    }

    //瞄准线颜色
    private fun getReticuleColorCommon(reticuleColor: String) {
        // Same order_…=position scheme as getLanguageCommon, against reticuleColorArray. Example
        // order_1_0=0 posts index 0, and because the order entry at position 0 is 1 it posts the
        // text reticuleColorArray[1].
        reticuleColor.let {
            reticuleColorOriginalObserver.postValue(it)
            val reticuleColorValue = appContext.resources.getStringArray(R.array.reticuleColorArray)
            val reticuleColorCurrentValue = it.substring(it.indexOf("=") + 1, it.length).toInt()
            //瞄准线颜色当前索引值
            currentReticuleColorIndexValue.postValue(reticuleColorCurrentValue)
            val realReticuleColorValue = it.replace("order_", "")
                .substring(0, it.replace("order_", "").indexOf("=")).split("_")
            //当前实际值为 瞄准线颜色当前值所对应的排序后的值
            currentReticuleColorObserver.postValue(reticuleColorValue[realReticuleColorValue[reticuleColorCurrentValue].toInt()])
        }
    }

    //瞄准线类型
    private fun getReticuleTypeCommon(reticuleType: String?) {
        // The tail after = is a zero-based index with no order list. It is posted as is, and the
        // displayed type is the index plus one: a value ending in =2 posts index 2 and text 3.
        reticuleType?.let {
            reticuleTypeOriginalObserver.postValue(it)
            val reticuleTypeCurrentValue = it.substring(it.indexOf("=") + 1, it.length).toInt()
            //瞄准线类型当前索引值
            currentReticuleTypeIndexValue.postValue(reticuleTypeCurrentValue)
            currentReticuleTypeObserver.postValue("${reticuleTypeCurrentValue + 1}")
        }
    }

    /**
     * 更新瞄准线当前值的索引
     */
    fun updateReticuleTypeCurrentIndex(position: String) {
        // Inverse of the display rule in getReticuleTypeCommon: a shown label 3 becomes index 2.
        // position must be a decimal integer or toInt throws.
        currentReticuleTypeIndexValue.postValue(position.toInt() - 1)
        Log.e("tag", "选择后的索引" + (position.toInt() - 1))
    }

    /**
     * 更新语言当前值的索引
     */
    fun updateLanguageCurrentIndex(languageIndex: Int) {
        // Only the index changes; currentLanguageObserver keeps its text.
        currentLanguageIndexValue.postValue(languageIndex)
        Log.e("tag", "选择后的索引" + languageIndex)
    }

    /**
     * 更新瞄准线颜色当前值的索引
     */
    fun updateReticuleColorCurrentIndex(reticuleColorIndex: Int) {
        currentReticuleColorIndexValue.postValue(reticuleColorIndex)
    }

    //亮度
    private fun getBrightnessCommon(brightness: String?) {
        // Format count_<max>=<current>. Example count_10=4: max 10, min 1, current 4 + 1 = 5, so
        // the slider's range of 1 to 10 maps onto string values 0 to 9. The raw string is posted
        // first.
        brightness?.let {
            brightnessOriginalObserver.postValue(it)
            // Both parts are cut from the string with count_ removed. If there is no =, indexOf
            // returns -1 and substring throws.
            val realBrightnessArrayValue =
                it.replace("count_", "").substring(0,
                    it.replace("count_", "").indexOf("="))
            val realCurrentBrightnessValue =
                it.replace("count_", "").substring(it.replace("count_", "").indexOf("=") + 1,
                    it.replace("count_", "").length)


            brightnessMaxValueObserver.postValue(realBrightnessArrayValue.toFloat())
            brightnessMinValueObserver.postValue(1f)//亮度最小值是1，而下发后台是0

            brightnessCurrentValueObserver.postValue(realCurrentBrightnessValue.toFloat() + 1)//如果想让亮度最小值往回退1.其实是0-1
        }
    }

    //对比度
    private fun getContrastCommon(contrast: String?) {
        // Same count_<max>=<current> parsing as getBrightnessCommon: count_8=0 posts max 8, min 1
        // and current 1.
        contrast?.let {
            contrastOriginalObserver.postValue(it)
            val realContrastArrayValue =
                it.replace("count_", "").substring(0,
                    it.replace("count_", "").indexOf("="))
            val realCurrentContrastValue =
                it.replace("count_", "").substring(it.replace("count_", "").indexOf("=") + 1,
                    it.replace("count_", "").length)
            contrastMaxValueObserver.postValue(realContrastArrayValue.toFloat())
            contrastMinValueObserver.postValue(1f)
            contrastCurrentValueObserver.postValue(realCurrentContrastValue.toFloat() + 1)
        }
    }

    //锐度
    private fun getSharpnessCommon(sharpness: String?) {
        // Same parsing as getBrightnessCommon: count_5=2 posts max 5, min 1 and current 3.
        sharpness?.let {
            sharpnessOriginalObserver.postValue(it)
            val realSharpnessArrayValue =
                it.replace("count_", "").substring(0,
                    it.replace("count_", "").indexOf("="))
            val realCurrentSharpnessValue =
                it.replace("count_", "").substring(it.replace("count_", "").indexOf("=") + 1,
                    it.replace("count_", "").length)
            sharpnessMaxValueObserver.postValue(realSharpnessArrayValue.toFloat())
            sharpnessMinValueObserver.postValue(1f)
            sharpnessCurrentValueObserver.postValue(realCurrentSharpnessValue.toFloat() + 1)
        }
    }

    //夜视模式
    private fun getNightVisionModeCommon(nightVisionSceneData: String?) {
        // The raw value is posted as the original before any parsing, even when it is null. Only a
        // value containing standard is expanded: its number becomes the selected position in the
        // fixed order 0_1_2, so standard=1 becomes 0_1_2=1.
        nightOriginalObserver.postValue(nightVisionSceneData)
        nightVisionSceneData?.run {
            val realVisionData =
                (if (nightVisionSceneData.contains("standard")) "order_0_1_2=${
                    nightVisionSceneData.replace("standard=", "")
                }" else "")?.replace("order_",
                    "")
            realVisionData?.let { visionData ->
                visionData.substring(0, visionData.indexOf("="))?.let {
                    //获取夜视模式数组
                    val visionArrayValue =
                        visionData.substring(visionData.indexOf("=") + 1, visionData.length)
                            .toInt()
                    // Example 0_1_2=1 gives three beans with modeId 0, 1 and 2, each with the
                    // nightVisionSceneMode text at that id. Only the bean at list position 1 is
                    // checked, and 1 is posted as the current index.
                    val visionArray = it.split("_")
                    val visionArrayText =
                        appContext.resources.getStringArray(R.array.nightVisionSceneMode)
                    // Cleared in place because nightVisionModeObserver already holds this same
                    // list object.
                    nightVisionModeList.clear()
                    visionArray.forEachIndexed { index, modeId ->
                        NightVisionSceneModeBean().run {
                            this.modeId = modeId.toInt()
                            // A bean is checked by its position in the order list, while its text
                            // is looked up by the id at that position.
                            modeCheck = index == visionArrayValue
                            this.modeText = visionArrayText[modeId.toInt()]
                            nightVisionModeList.add(this)
                        }
                    }
                    //设置选中夜视模式
                    nightVisionModeCurrentIndex.postValue(visionArrayValue)
                    nightVisionModeObserver.postValue(nightVisionModeList)
                }
            }
        }
    }

    /**
     * 获取其他功能支持信息
     */
    fun getOtherFun() {
        // Requests the supported-features reply. On code 0 with a supported block, it posts the
        // hotspot and storage flags when present and then starts at most one follow-up read.
        BaseTcpSocket.getInstance()
            .send(DeviceDataUtils.encodeData("/getOtherFun/supported"), object : ISocketListener {
                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray) {
                    Log.e("UDP1", "接收到数据")
                    try {
                        val getOtherFunBean = GsonUtils.fromJson(data, GetOtherFunResponse::class.java)
                        getOtherFunBean?.run {
                            if (supported != null && code == 0) {
                                supported.run {
                                    //是否支持热点
                                    staNetConfig?.run {
                                        // Only the flag is posted here; the hotspot name and
                                        // password come from getOtherFunHotSpot.
                                        isSupportHotSpotObserver.postValue(this)
                                    }
                                    //是否支持存储
                                    storage?.run {
                                        if (!this) {
                                            isSupportStorageObserver.postValue(this)
                                        } else {
                                            isSupportStorageObserver.postValue(this)
                                        }
                                    }

                                    // A non-empty WiFiPassword containing R is posted as is, and
                                    // then no follow-up read starts from here. Otherwise hotspot
                                    // support triggers getOtherFunHotSpot, or failing that,
                                    // storage support triggers getOtherFunStorage.
                                    if (!TextUtils.isEmpty(WiFiPassword) && WiFiPassword?.contains("R") == true) {
                                        isWiFiPasswordSupportSettingObserver.postValue(WiFiPassword)
                                    } else {
                                        if (staNetConfig == true) {
                                            getOtherFunHotSpot()
                                        } else if (storage == true) {
                                            getOtherFunStorage()
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Parse errors are only printed; no flag is posted, so observers keep
                        // their earlier values.
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(bytes: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun connFaild(t: Throwable) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

            })
    }

    /**
     * 获取存储空间信息
     */
    fun getOtherFunStorage() {
        // Posts the available and capacity strings exactly as the device sends them, each only
        // when it is present and the code is 0.
        BaseTcpSocket.getInstance()
            .send(DeviceDataUtils.encodeData("/getOtherFun/storage"), object : ISocketListener {
                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray) {
                    Log.e("UDP1", "接收到数据")
                    try {
                        val getOtherFunBean =
                            GsonUtils.fromJson(data, GetOtherFunStorageResponse::class.java)
                        getOtherFunBean?.run {
                            // A null bean or a non-zero code leaves both storage fields unchanged.
                            if (code == 0) {
                                available?.let {
                                    storageAvailableObserver.postValue(it)
                                }
                                capacity?.let {
                                    storageTotalMemoryObserver.postValue(it)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(bytes: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun connFaild(t: Throwable) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

            })
    }

    /**
     * 获取热点名和热点密码
     */
    fun getOtherFunHotSpot() {
        // Posts "ssid,password" when code is 0 and both parts are non-empty, else "" (no station
        // network set up), which still moves the load chain on to storage.
        // getHotSpotNamePswData later splits this same string on ",".
        BaseTcpSocket.getInstance()
            .send(DeviceDataUtils.encodeData("/getOtherFun/staNetConfig"),
                object : ISocketListener {
                    override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray) {
                        Log.e("UDP1", "接收到数据")
                        try {
                            val getHotSpotBean =
                                GsonUtils.fromJson(data, GetOtherFunHotSpotResponse::class.java)
                            getHotSpotBean?.let { hotSpot ->
                                hotSpot.code?.let {
                                    if (it == 0) {
                                        if (!TextUtils.isEmpty(hotSpot.ssid) && !TextUtils.isEmpty(hotSpot.password)) {
                                            val name = hotSpot.ssid
                                            val psw = hotSpot.password
                                            hotSpotOriginalValueObserver.postValue("${name},${psw}")
                                        } else {
                                            hotSpotOriginalValueObserver.postValue("")
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun writeSuccess(bytes: ByteArray) {
                        Log.e("UDP1", "tcp发送数据")
                    }

                    override fun connSuccess() {
                        Log.e("UDP1", "tcp连接成功")
                    }

                    override fun connFaild(t: Throwable) {
                        ToastUtil.errorToast(R.string.guide_device_connect_fail)
                    }

                    override fun connClose() {
                        Log.e("UDP1", "tcp连接关闭")
                    }

                })
    }

    //自动待机
    private fun getAutoStandbyCommon(autoStandby: String?) {
        // Format order_<ids>=<position>. Example order_0_2_3=1 gives three beans with standbyIndex
        // 0, 1 and 2 and texts autoStandbyTime[0], [2] and [3]. The second bean is checked and 1
        // is posted as the current index.
        autoStandby?.run {
            //原始值
            autoStandbyOriginalObserver.postValue(this)
            val realAutoStandbyValue = this.replace("order_", "")
                .substring(0, this.replace("order_", "").indexOf("="))
            val currentAutoStandbyValue =
                this.replace("order_", "").substring(this.replace("order_", "").indexOf("=") + 1,
                    this.replace("order_", "").length).toInt()
            //获取自定义待机时间数组
            val realAutoStandbyCheckArray = realAutoStandbyValue.split("_")
            val autoStandbyTimeArray =
                appContext.resources.getStringArray(R.array.autoStandbyTime)
            autoStandbyList.clear()
            realAutoStandbyCheckArray.forEachIndexed { index, standby ->
                AutoStandbyBean().run {
                    // standbyIndex is the position in the order list, not the id, so the checked
                    // bean and the posted index use the same numbering.
                    standbyCheck = index == currentAutoStandbyValue
                    standbyIndex = index
                    //按序号取对应显示的值
                    standbyText = autoStandbyTimeArray[standby.toInt()]
                    autoStandbyList.add(this)
                }
            }
            // The original string was posted at the start, so it is handed out before the list and
            // index.
            autoStandbyListCurrentIndex.postValue(currentAutoStandbyValue)
            autoStandbyListObserver.postValue(autoStandbyList)
        }
    }

    /**
     * 点击其他功能-获取wifi密码
     */
    fun getWiFiPassword() {
        // Posts the password to both the original and the current value, but only for code 0 with
        // a value present. The two start out equal and differ only once the current value is
        // changed.
        BaseTcpSocket.getInstance()
            .send(DeviceDataUtils.encodeData("/getOtherFun/WiFiPassword"), object : ISocketListener {
                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray) {
                    Log.e("UDP1", "接收到数据")
                    try {
                        val getWiFiPswBean =
                            GsonUtils.fromJson(data, OtherFunWIFIpSWResponse::class.java)
                        Log.e("tag90", "获取wifi密码" + getWiFiPswBean?.code)
                        getWiFiPswBean?.let { wifiPsw ->
                            wifiPsw.code?.let {
                                if (it == 0) {
                                    wifiPsw.value?.let { psw ->
                                        wifiPswOriginalObserver.postValue(psw)
                                        currentWIFIpswValue.postValue(psw)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(bytes: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun connFaild(t: Throwable) {
                    ToastUtil.errorToast(R.string.guide_device_connect_fail)
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

            })
    }

    /**
     * 点击其他功能-获取wifi名
     */
    fun getWiFiSSID() {
        // Unlike getWiFiPassword, no code is checked: any reply with a non-empty value updates
        // both the original and the current name. A failed connection posts nothing.
        BaseTcpSocket.getInstance()
            .send(DeviceDataUtils.encodeData("/getOtherFun/WiFiSSID"), object : ISocketListener {
                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray) {
                    Log.e("UDP1", "接收到数据11111111111111111$data")
                    try {
                        val getWiFiNameBean =
                            GsonUtils.fromJson(data, OtherFunWIFISSIDResponse::class.java)
                        getWiFiNameBean?.let { wifiName ->
                            wifiName.value?.let {
                                // An empty name is ignored, so the previous name stays.
                                if (!TextUtils.isEmpty(it)) {
                                    wifiNameOriginalObserver.postValue(it)
                                    currentWIFINameValue.postValue(it)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun writeSuccess(bytes: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                override fun connFaild(t: Throwable) {
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

            })
    }

    /**
     * 获取已经保存在本地数据库里的设置参数文件列表
     */
    fun getLocalParamsSettingData() {
        // Reads every saved file record, keeps those whose pnCode matches the cached device code,
        // marks the one named by resetData, sorts by fileName and posts the result. The posted
        // list is empty when no record matches.
        val allParamsSettingData: MutableList<PreferenceSaveFileDataBean> =
            LitePal.findAll(PreferenceSaveFileDataBean::class.java)
        val localParamsSettingData: MutableList<PreferenceSaveFileDataBean> = mutableListOf()
        if (allParamsSettingData.isNotEmpty()) {
            allParamsSettingData.forEach {
                if (TextUtils.equals(it.pnCode, CacheUtil.getDevicePNCode())) {
                    // isCheck is recomputed from resetData on every call, so a mark from an
                    // earlier call does not linger.
                    it.isCheck = TextUtils.equals(it.fileName, resetData.value)
                    localParamsSettingData.add(it)
                }
            }
        }
        if (localParamsSettingData.isNotEmpty()) {
            // Every kept record must have a non-null fileName. compareTo orders by UTF-16 code, so
            // uppercase names sort before lowercase ones, e.g. Z before a.
            localParamsSettingData.sortWith { first, second ->
                first.fileName!!.compareTo(second.fileName!!)
            }
        }
        paramsSettingListObserver.postValue(localParamsSettingData)
    }

    /**
     * 删除指定得参数设置文本
     */
    fun deleteParamsSettingData(paramsSettingFileName: String) {
        // Removes the file record and its setting rows by name alone, so records with that name go
        // whatever their pnCode. paramsSettingListObserver is not updated here.
        LitePal.deleteAll(PreferenceSaveFileDataBean::class.java,
            "fileName = ?",
            paramsSettingFileName)
        LitePal.deleteAll(PreferenceSaveDataBean::class.java,
            "fileName = ?",
            paramsSettingFileName)
    }

    /**
     * 切换参数设置列表  用名字来定位
     */
    fun changeParamsSettingData(fileName: String) {
        //切换后把当前名字发出去
        resetData.postValue(fileName)
        // resetData has already been posted, so the name is recorded even when the file has no
        // rows and the method returns early.
        val nowParamsSettingData: MutableList<PreferenceSaveDataBean> =
            LitePal.where("fileName = ? ", fileName)
                .find(PreferenceSaveDataBean::class.java)
        if (nowParamsSettingData.isEmpty()) {
            return
        }
        // The switch list is cleared only after rows are found, so choosing an empty file leaves
        // the previous switches in place.
        switchModeList.clear()
        nowParamsSettingData.forEach {
            // Each row's type is compared with the *_type string resources in turn, and a null or
            // unmatched type is skipped. Branches that read nowStringValue or originalStringValue
            // use !!, so rows of those types must have them set.
            it.type?.run {
                when (this) {
                    appContext.resources.getString(R.string.device_preferences_lux_mode_type) -> {
                        // The helper posts the row's current value as the original. Posting
                        // originalStringValue next means the observer ends up holding the stored
                        // original, since the later postValue on a LiveData wins. Brightness,
                        // contrast, sharpness, auto standby, language, reticle color and reticle
                        // type use the same pairing.
                        getNightVisionModeCommon(it.nowStringValue!!)
                        nightOriginalObserver.postValue(it.originalStringValue!!)
                    }
                    appContext.resources.getString(R.string.device_preferences_brightness_type) -> {
                        getBrightnessCommon(it.nowStringValue!!)
                        brightnessOriginalObserver.postValue(it.originalStringValue!!)
                    }
                    appContext.resources.getString(R.string.device_preferences_contrast_type) -> {
                        getContrastCommon(it.nowStringValue!!)
                        contrastOriginalObserver.postValue(it.originalStringValue!!)

                    }
                    appContext.resources.getString(R.string.device_preferences_sharpness_type) -> {
                        getSharpnessCommon(it.nowStringValue!!)
                        sharpnessOriginalObserver.postValue(it.originalStringValue!!)
                    }
                    appContext.resources.getString(R.string.device_preferences_hot_track_type) -> {
                        // Saved switch rows restore the current and original booleans plus the
                        // original string, whereas getSimpleFun fills both booleans from one
                        // device value.
                        switchModeList.add(
                            PreferenceSwitchListBean(appContext.resources
                                .getString(R.string.device_preferences_hot_track),
                                appContext.resources
                                    .getDrawable(R.mipmap.ic_hot_track_default, null),
                                it.nowBoolValue, null, null, it.originalStringValue,
                                it.originalBoolValue)
                        )
                    }
                    appContext.resources.getString(R.string.device_preferences_calibration_type) -> {
                        switchModeList.add(
                            PreferenceSwitchListBean(appContext.resources
                                .getString(R.string.device_preferences_calibration),
                                appContext.resources
                                    .getDrawable(R.mipmap.ic_calibration_default, null),
                                it.nowBoolValue, null, null, it.originalStringValue,
                                it.originalBoolValue)
                        )
                    }
                    appContext.resources.getString(R.string.device_preferences_ultra_clear_type) -> {
                        switchModeList.add(
                            PreferenceSwitchListBean(appContext.resources
                                .getString(R.string.device_preferences_ultra_clear),
                                appContext.resources
                                    .getDrawable(R.mipmap.ic_ultra_clear_default, null),
                                it.nowBoolValue, null, null, it.originalStringValue,
                                it.originalBoolValue)
                        )
                    }
                    appContext.resources.getString(R.string.device_preferences_microphone_type) -> {
                        switchModeList.add(
                            PreferenceSwitchListBean(appContext.resources
                                .getString(R.string.device_preferences_microphone),
                                appContext.resources
                                    .getDrawable(R.mipmap.ic_microphone_defult, null),
                                it.nowBoolValue, null, null, it.originalStringValue,
                                it.originalBoolValue)
                        )
                    }
                    appContext.resources.getString(R.string.device_preferences_standby_type) -> {
                        // The standby type covers two kinds of row. A switch row has
                        // originalBoolValue set and no nowStringValue. An auto-standby time row
                        // has no originalBoolValue and a nowStringValue in the order_…=position
                        // form. A row that matches neither is ignored.
                        if (it.originalBoolValue != null && TextUtils.isEmpty(it.nowStringValue)) {
                            switchModeList.add(
                                PreferenceSwitchListBean(appContext.resources
                                    .getString(R.string.device_preferences_standby),
                                    appContext.resources
                                        .getDrawable(R.mipmap.ic_standby_default, null),
                                    it.nowBoolValue, null, null, it.originalStringValue,
                                    it.originalBoolValue)
                            )
                        } else if (it.originalBoolValue == null && !TextUtils.isEmpty(it.nowStringValue)) {
                            // The helper posts the list and index; then the stored original
                            // replaces the raw string the helper posted as the original.
                            getAutoStandbyCommon(it.nowStringValue!!)
                            autoStandbyOriginalObserver.postValue(it.originalStringValue!!)
                        }
                    }
                    appContext.resources.getString(R.string.device_preferences_motion_sensory_type) -> {
                        switchModeList.add(
                            PreferenceSwitchListBean(appContext.resources
                                .getString(R.string.device_preferences_motion_sensory),
                                appContext.resources
                                    .getDrawable(R.mipmap.ic_motion_sensor_default, null),
                                it.nowBoolValue, null, null, it.originalStringValue,
                                it.originalBoolValue)
                        )
                    }
                    appContext.resources.getString(R.string.device_preferences_compass_type) -> {
                        switchModeList.add(
                            PreferenceSwitchListBean(appContext.resources
                                .getString(R.string.device_preferences_compass),
                                appContext.resources
                                    .getDrawable(R.mipmap.ic_compass_default, null),
                                it.nowBoolValue, null, null, it.originalStringValue,
                                it.originalBoolValue)
                        )
                    }
                    appContext.resources.getString(R.string.device_preferences_gps_type) -> {
                        switchModeList.add(
                            PreferenceSwitchListBean(appContext.resources
                                .getString(R.string.device_preferences_gps),
                                appContext.resources.getDrawable(R.mipmap.ic_gps_default, null),
                                it.nowBoolValue, null, null, it.originalStringValue,
                                it.originalBoolValue)
                        )
                    }
                    appContext.resources.getString(R.string.device_preferences_sync_time_type) -> {
                        switchModeList.add(
                            PreferenceSwitchListBean(appContext.resources
                                .getString(R.string.device_preferences_sync_time),
                                appContext.resources.getDrawable(R.mipmap.ic_sync_time, null),
                                it.nowBoolValue, null, null, it.originalStringValue,
                                it.originalBoolValue)
                        )
                    }
                    // Battery rows restore the two extra battery-type icons, matching the row that
                    // getSimpleFun builds.
                    appContext.resources.getString(R.string.device_preferences_battery_type_type) -> {
                        switchModeList.add(
                            PreferenceSwitchListBean(appContext.resources
                                .getString(R.string.device_preferences_battery_type),
                                appContext.resources
                                    .getDrawable(R.mipmap.ic_battery_type_default, null),
                                it.nowBoolValue, appContext.resources
                                    .getDrawable(R.mipmap.ic_battery_type_one, null),
                                appContext.resources
                                    .getDrawable(R.mipmap.ic_battery_type_two, null),
                                it.originalStringValue, it.originalBoolValue)
                        )
                    }
                    appContext.resources.getString(R.string.device_preferences_recoil_type) -> {
                        switchModeList.add(
                            PreferenceSwitchListBean(appContext.resources
                                .getString(R.string.device_preferences_recoil),
                                appContext.resources
                                    .getDrawable(R.mipmap.ic_recoil_video, null),
                                it.nowBoolValue, null, null, it.originalStringValue,
                                it.originalBoolValue)
                        )
                    }
                    //wifi名
                    appContext.resources.getString(R.string.device_preferences_wifi_name_type) -> {
                        // WiFi name and password are posted straight into current and original
                        // without parsing.
                        currentWIFINameValue.postValue(it.nowStringValue!!)
                        wifiNameOriginalObserver.postValue(it.originalStringValue!!)
                    }
                    //wifi密码
                    appContext.resources.getString(R.string.device_preferences_wifi_password_type) -> {
                        currentWIFIpswValue.postValue(it.nowStringValue!!)
                        wifiPswOriginalObserver.postValue(it.originalStringValue!!)
                    }
                    //语言
                    appContext.resources.getString(R.string.device_preferences_language_type) -> {
                        getLanguageCommon(it.nowStringValue!!)
                        languageOriginalObserver.postValue(it.originalStringValue!!)

                    }
                    //瞄准线颜色
                    appContext.resources.getString(R.string.device_preferences_reticule_color_type) -> {
                        getReticuleColorCommon(it.nowStringValue!!)
                        reticuleColorOriginalObserver.postValue(it.originalStringValue!!)
                    }
                    //校准模式
                    appContext.resources.getString(R.string.device_preferences_calibration_standard_type) -> {
                        // Calibration in its standard form has no switch row, so both values are
                        // posted directly.
                        calibrationOriginalObserver.postValue(it.originalStringValue!!)
                        calibrationCurrentValueObserver.postValue(it.nowStringValue!!)
                    }
                    //瞄准线类型
                    appContext.resources.getString(R.string.device_preferences_reticule_type_type) -> {
                        getReticuleTypeCommon(it.nowStringValue!!)
                        reticuleTypeOriginalObserver.postValue(it.originalStringValue!!)
                    }
                    //剩余存储空间，、存储空间 不存在修改值
                    appContext.resources.getString(R.string.device_preferences_available_type) -> {
                        // Storage figures have no original value to compare against, so only the
                        // value is posted.
                        storageAvailableObserver.postValue(it.nowStringValue!!)
                    }
                    //存储空间 不存在修改值
                    appContext.resources.getString(R.string.device_preferences_total_memory_type) -> {
                        storageTotalMemoryObserver.postValue(it.nowStringValue!!)
                    }
                }
            }
        }
        // With no restored switch rows, observers are not notified, though the list they hold is
        // this same instance and is now empty.
        if (switchModeList.isNotEmpty()) {
            switchModeObserver.postValue(switchModeList)
        }
    }

    /**
     * 应用到设备-先检查设置值和原始值有没有区别
     */
    fun applicationToDevice() {
        // Starts the chain at index 0. An empty allValue sends nothing and posts no status, so
        // applicationToDeviceStatus keeps its old value.
        if (allValue.isNotEmpty()) {
            sendCommonFun(0)
        }
    }

    /**
     * 同步时间  与原始值无关
     */
    private fun getSyncTimeData(): String {
        // Built from the clock when this item is reached in the chain, so each apply sends the
        // current time. The first constructor argument is left null, and the zone value comes from
        // DatetimeUtil.getZoneOffsetHour.
        val setOtherFunSyncTime = SetOtherFunSyncTime(null,
            "/setOtherFun/syncTime",
            DatetimeUtil.formatDate(Date(), DatetimeUtil.DATE_PATTERN_SS),
            DatetimeUtil.getZoneOffsetHour())
        Log.e("tag", GsonUtils.toJson(setOtherFunSyncTime))
        return GsonUtils.toJson(setOtherFunSyncTime)
    }

    /**
     * 获取热点名和密码
     */
    private fun getHotSpotNamePswData(path: String, value: String): String {
        // value must be ssid,password: cam,abc sends ssid cam and password abc. Only the first two
        // comma parts are used, so a,b,c sends b as the password, and a value with no comma throws
        // at name[1].
        val name = value.split(",")
        val otherFunHotSpotEntity = GetOtherFunHotSpotResponse(null,
            path, name[0], name[1])
        Log.e("tag", path)
        return GsonUtils.toJson(otherFunHotSpotEntity)
    }

    /**
     * 获取WiFi密码
     */
    private fun getSettingPswData(path: String, value: String): String {
        // The response bean type is serialized as the request body, carrying the path and the new
        // password, with the first argument null.
        val otherFunWIFIpSWEntity = OtherFunWIFIpSWResponse(null, path, value)
        Log.e("tag", path)
        return GsonUtils.toJson(otherFunWIFIpSWEntity)
    }


    /**
     * 获取WiFi名
     */
    private fun getSettingWIFINameData(path: String, value: String): String {
        // Same as getSettingPswData, with the new WiFi name as the value.
        val otherFunWIFISSIDEntity = OtherFunWIFISSIDResponse(null, path, value)
        Log.e("tag", GsonUtils.toJson(otherFunWIFISSIDEntity))
        return GsonUtils.toJson(otherFunWIFISSIDEntity)
    }

    /**
     * 应用到设备，逐条下发，未修改的项跳过
     */
    internal fun sendCommonFun(position: Int) {
        // The chain is sequential: the next item is sent only from the reply listener, or directly
        // when an item is skipped, so only one request is in flight at a time. positionRef is a
        // mutable Int box that the anonymous listener can advance.
        val positionRef = Ref.IntRef()
        positionRef.element = position
        // Reaching the end posts true, even after an earlier item has posted false.
        if (positionRef.element >= allValue.size) {
            //全部刷新完成
            applicationToDeviceStatus.postValue(true)
            Log.e("tag88", "应用结束")
            return
        }
        val preferenceSaveDataBean = allValue[position]
        var allFunData = ""
        // WiFi password, WiFi name and hotspot are sent only when nowStringValue differs from
        // originalStringValue, each as a JSON body. TextUtils.equals treats two nulls as equal, so
        // a pair of nulls is skipped.
        if (TextUtils.equals(preferenceSaveDataBean.path, "/setOtherFun/WiFiPassword")) {
            //修改过WiFI密码
            if (!TextUtils.equals(preferenceSaveDataBean.nowStringValue,
                    preferenceSaveDataBean.originalStringValue)) {
                allFunData =
                    getSettingPswData(preferenceSaveDataBean.path!!,
                        preferenceSaveDataBean.nowStringValue!!)
            } else {
                // A skip recurses at once without waiting for the socket, so a run of unchanged
                // items is walked within one call.
                positionRef.element++
                sendCommonFun(positionRef.element)
                return
            }
        } else if (TextUtils.equals(preferenceSaveDataBean.path, "/setOtherFun/WiFiSSID")) {
            //修改过WiFi名
            if (!TextUtils.equals(preferenceSaveDataBean.nowStringValue,
                    preferenceSaveDataBean.originalStringValue)) {
                allFunData =
                    getSettingWIFINameData(preferenceSaveDataBean.path!!,
                        preferenceSaveDataBean.nowStringValue!!)
            } else {
                positionRef.element++
                sendCommonFun(positionRef.element)
                return
            }
        } else if (TextUtils.equals(preferenceSaveDataBean.path, "/setOtherFun/syncTime")) {
            // Sync time is never skipped and ignores the stored values.
            allFunData = getSyncTimeData()
        } else if (TextUtils.equals(preferenceSaveDataBean.path, "/setOtherFun/staNetConfig")) {
            //修改过wifi热点时
            if (!TextUtils.equals(preferenceSaveDataBean.nowStringValue,
                    preferenceSaveDataBean.originalStringValue)) {
                allFunData =
                    getHotSpotNamePswData(preferenceSaveDataBean.path!!,
                        preferenceSaveDataBean.nowStringValue!!)
            } else {
                positionRef.element++
                sendCommonFun(positionRef.element)
                return
            }
        } else {
            // For every other setting, the stored path itself is the whole command sent; a row
            // with an empty path is skipped.
            if (!TextUtils.isEmpty(preferenceSaveDataBean.path)) {
                allFunData = preferenceSaveDataBean.path!!
            } else {
                positionRef.element++
                sendCommonFun(positionRef.element)
                return
            }
        }
        Log.e("tag88", "正在应用数据：${preferenceSaveDataBean.path}")
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData(allFunData),
            object : ISocketListener {
                override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray) {
                    Log.e("UDP1", "接收到数据")
                    try {
                        val simple =
                            GsonUtils.fromJson(data, CameraViewSetSimpleFunResponse::class.java)
                        // A null reply or a non-zero code posts false, but the chain still moves
                        // on; so does a reply that fails to parse.
                        if (simple == null || simple.code != 0) {
                            applicationToDeviceStatus.postValue(false)
                        }
                        Log.e("tag88", "应用到设备成功值：${GsonUtils.toJson(data)}")
                        // The index moves on only after a reply arrives, which keeps requests in
                        // allValue order.
                        positionRef.element++
                        sendCommonFun(positionRef.element)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        applicationToDeviceStatus.postValue(false)
                        positionRef.element++
                        sendCommonFun(positionRef.element)
                    }
                }

                override fun writeSuccess(bytes: ByteArray) {
                    Log.e("UDP1", "tcp发送数据")
                }

                override fun connSuccess() {
                    Log.e("UDP1", "tcp连接成功")
                }

                // On a failed connection nothing is posted and no further item is sent, so the
                // chain stops at this item.
                override fun connFaild(t: Throwable) {
                }

                override fun connClose() {
                    Log.e("UDP1", "tcp连接关闭")
                }

            })
    }

    /**
     * 应用到设备 Ping设备状态
     */
    fun applicationToPing() {
        // Same online test as getDevicePing, but results go to deviceStatusObserver.
        BaseTcpSocket.getInstance().send(DeviceDataUtils.encodeData("/ping"), object : ISocketListener {
            override fun recv(data: String, offset: Int, size: Int, bytes: ByteArray) {
                Log.e("UDP1", "接收到数据")
                try {
                    val info = GsonUtils.fromJson(data, DevicePingResponse::class.java)
                    if (info != null && info.code == 0 && !TextUtils.isEmpty(info.path)) {
                        //返回成功不需要操作了
                        deviceStatusObserver.postValue(true)
                    } else {
                        deviceStatusObserver.postValue(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    deviceStatusObserver.postValue(false)
                }
            }

            override fun writeSuccess(bytes: ByteArray) {
                Log.e("UDP1", "tcp发送数据")
            }

            override fun connSuccess() {
                Log.e("UDP1", "tcp连接成功")
            }

            // Unlike the listener in sendCommonFun, a failed connection here reports the device as
            // offline.
            override fun connFaild(t: Throwable) {
                deviceStatusObserver.postValue(false)
            }

            override fun connClose() {
                Log.e("UDP1", "tcp连接关闭")
            }

        })
    }
}
