/*
 * Persists app and device state as key/value pairs in a single MMKV store with the ID "app". This
 * means every caller reads and writes the same values, and they survive restarts. Each property
 * getter decodes its key with a fixed default, and each setter encodes straight back. The user
 * object is stored as Gson JSON and kept in step with the login flag. The per-device preference
 * entry is keyed by whatever PN code is stored at that moment. The functions at the end repeat the
 * properties as plain get/set calls.
 */
package com.zalrania.outdoor.app.util

import android.text.TextUtils
import com.google.gson.Gson
import com.zalrania.outdoor.data.model.bean.UserInfo
import com.tencent.mmkv.MMKV

object CacheUtil {
    /////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////USER:START/////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    /**
     * 获取用户信息
     */
    var user: UserInfo?
        @JvmName("putUser") set(value) = setUser(value)
        get() {
            // Returns null when no user is stored; otherwise the stored JSON is parsed back into a
            // UserInfo.
            var user: UserInfo? = null
            val str = MMKV.mmkvWithID("app").decodeString("user")
            // isEmpty is true both for an absent key (null) and for the "" that setUser(null)
            // writes, so both read as "no user".
            if (!TextUtils.isEmpty(str)) {
                user = Gson().fromJson(str, UserInfo::class.java)
            }
            return user
        }

    /**
     * 保存用户信息
     */
    fun setUser(userResponse: UserInfo?) {
        // A null user is stored as an empty string rather than removed, and the login flag is
        // written in the same call. Saving a user therefore always marks the app logged in, and
        // clearing one always marks it logged out.
        if (userResponse == null) {
            MMKV.mmkvWithID("app").encode("user", "")
            setIsLogin(false)
        } else {
            MMKV.mmkvWithID("app").encode("user", Gson().toJson(userResponse))
            setIsLogin(true)
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////USER:END/////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////TOKEN:START////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    /**
     * 获取 Token 信息
     */
    var token: String
        get() = MMKV.mmkvWithID("app").decodeString("token", "")
        /**
         * The setter is renamed on the JVM because its default name would clash with the explicit
         * setToken(String) function; the same holds for user/setUser and isLogin/setIsLogin.
         */
        @JvmName("putToken") set(value) = setToken(value)

    /**
     * 保存 Token 数据
     */
    fun setToken(token: String) {
        // The token is stored unchecked; the getter returns "" while none has been written.
        MMKV.mmkvWithID("app").encode("token", token)
    }

    /////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////TOKEN:END////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////DAY_NIGHT:START////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    /**
     * 获取 日夜模式信息  true 开启 false 不开启。默认不开启
     */
    val isDayNight: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("isDayNight", false)

    /**
     * 保存 日夜模式数据
     */
    fun setIsDayNight(isDayNight: Boolean) {
        // Only this function writes the day-night flag; the isDayNight property is read-only and
        // defaults to false.
        MMKV.mmkvWithID("app").encode("isDayNight", isDayNight)
    }

    /**
     * 状态：是否登录
     */
    var isLogin: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("login", false)
        @JvmName("putIsLogin") set(value) = setIsLogin(value)

    fun setIsLogin(isLogin: Boolean) {
        // Besides direct calls, setUser writes this flag. Calling this alone changes the flag
        // without touching the stored user, so the two can disagree.
        MMKV.mmkvWithID("app").encode("login", isLogin)
    }

    /////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////DAY_NIGHT:END////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////STATUS:START////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    /**
     * 状态：是否第一次开启APP
     */
    val isFirst: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("first", true)

    fun setFirst(first: Boolean): Boolean {
        // Returns MMKV's result for the write. isFirst reads true until this has stored a value.
        return MMKV.mmkvWithID("app").encode("first", first)
    }

    /////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////STATUS:END////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////选择的设备信息（保存）:START////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    /**
     * 选择的设备信息（保存）
     */
    var selectDeviceData: String
        get() = MMKV.mmkvWithID("app").decodeString("selectDeviceData", "")
        set(deviceData) {
            // The selected device is kept as one opaque string; clearDeviceData does not reset it.
            MMKV.mmkvWithID("app").encode("selectDeviceData", deviceData)
        }

    fun clearDeviceData() {
        // Resets exactly seven keys to "": IP, PN, SN, internal model, agreement, compVersion and
        // hardwareVersion. The port, FTP name and password, capacity, available space, SSID,
        // soft/hard versions, selected device data and all timestamps keep their values.
        deviceIp = ""
        devicePNCode = ""
        deviceSNCode = ""
        deviceInternalModel = ""
        deviceAgreement = ""
        compVersion = ""
        hardwareVersion = ""
    }

    /**
     * The !! asserts that MMKV returned a value; with a non-null default this getter yields ""
     * when the key is absent.
     */
    var deviceIp: String
        get() = MMKV.mmkvWithID("app").decodeString("IP", "")!!
        set(ip) {
            MMKV.mmkvWithID("app").encode("IP", ip)
        }

    /**
     * Reads -1 until a port has been stored, so a real port can be told apart from "never set".
     */
    var devicePort: Int
        get() = MMKV.mmkvWithID("app").decodeInt("PORT", -1)
        set(port) {
            MMKV.mmkvWithID("app").encode("PORT", port)
        }

    /**
     * Falls back to "root" when no FTP user name has been saved.
     */
    var deviceFtpName: String
        get() = MMKV.mmkvWithID("app").decodeString("ftpName", "root")!!
        set(ftpName) {
            MMKV.mmkvWithID("app").encode("ftpName", ftpName)
        }

    /**
     * The FTP password is kept as a plain string in the same store as everything else.
     */
    var deviceFtpPsw: String
        get() = MMKV.mmkvWithID("app").decodeString("ftpPsw", "")!!
        set(ftpPsw) {
            MMKV.mmkvWithID("app").encode("ftpPsw", ftpPsw)
        }

    /**
     * Defaults to true, so the update dialog is allowed until something stores false.
     */
    var isShowAppUpdateDialog: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("isShowAppUpdateDialog", true)
        set(isShowAppUpdateDialog) {
            MMKV.mmkvWithID("app").encode("isShowAppUpdateDialog", isShowAppUpdateDialog)
        }

    var devicePNCode: String
        get() = MMKV.mmkvWithID("app").decodeString("PN", "")!!
        set(pn) {
            MMKV.mmkvWithID("app").encode("PN", pn)
        }

    var deviceSNCode: String
        get() = MMKV.mmkvWithID("app").decodeString("SN", "")
        set(pn) {
            MMKV.mmkvWithID("app").encode("SN", pn)
        }

    /**
     * This and the following timestamp-style Long values read 0 until first written.
     */
    var deviceServerMultipleTime: Long
        get() = MMKV.mmkvWithID("app").decodeLong("multipleTime", 0)
        set(time) {
            MMKV.mmkvWithID("app").encode("multipleTime", time)
        }

    var deviceServerSingleTime: Long
        get() = MMKV.mmkvWithID("app").decodeLong("singleTime", 0)
        set(time) {
            MMKV.mmkvWithID("app").encode("singleTime", time)
        }

    var deviceUpdateLocalTime: Long
        get() = MMKV.mmkvWithID("app").decodeLong("localUpdateTime", 0)
        set(time) {
            MMKV.mmkvWithID("app").encode("localUpdateTime", time)
        }

    var localDownloadSuccessTime: Long
        get() = MMKV.mmkvWithID("app").decodeLong("localDownloadSuccessTime", 0)
        set(time) {
            MMKV.mmkvWithID("app").encode("localDownloadSuccessTime", time)
        }

    var appUpdateNoticeTime: Long
        get() = MMKV.mmkvWithID("app").decodeLong("appUpdateNoticeTime", 0)
        set(time) {
            MMKV.mmkvWithID("app").encode("appUpdateNoticeTime", time)
        }

    var deviceInternalModel: String
        get() = MMKV.mmkvWithID("app").decodeString("internalModel", "")
        set(internalModel) {
            MMKV.mmkvWithID("app").encode("internalModel", internalModel)
        }

    var compVersion: String
        get() = MMKV.mmkvWithID("app").decodeString("compVersion", "")
        set(compVersion) {
            MMKV.mmkvWithID("app").encode("compVersion", compVersion)
        }

    var hardwareVersion: String
        get() = MMKV.mmkvWithID("app").decodeString("hardwareVersion", "")
        set(hardwareVersion) {
            MMKV.mmkvWithID("app").encode("hardwareVersion", hardwareVersion)
        }

    ///////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////选择的设备信息（保存）:END////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    /**
     * 获取 / 保存 偏好设置 数据（以当前设备 PN 为键）
     */
    var pNPreferenceData: String
        get() = MMKV.mmkvWithID("app").decodeString(this.devicePNCode, "")
        set(preferenceData) {
            // The key is the current PN code itself, so each device has its own entry. For
            // example, after setDevicePNCode("A"), writing "p" stores it under "A". After
            // switching to "B", the getter returns "" until something is written for "B". While
            // the PN is empty, writes are dropped.
            if (!TextUtils.isEmpty(this.devicePNCode)) {
                MMKV.mmkvWithID("app").encode(this.devicePNCode, preferenceData)
            }
        }

    /**
     * 获取 / 保存 App 使用语种
     */
    var appLanguage: String
        get() = MMKV.mmkvWithID("app").decodeString("appLanguage", "en")
        set(language) {
            // The language defaults to "en" until one is saved.
            MMKV.mmkvWithID("app").encode("appLanguage", language)
        }

    /**
     * 获取 / 保存当前选中的设备的协议
     */
    var deviceAgreement: String
        get() = MMKV.mmkvWithID("app").decodeString("agreement", "")
        set(agreement) {
            // The agreement is one of the keys cleared by clearDeviceData.
            MMKV.mmkvWithID("app").encode("agreement", agreement)
        }

    var dayNightDuration: Long
        get() = MMKV.mmkvWithID("app").decodeLong("dayNightDuration", 0)
        set(duration) {
            // Reads 0 until a duration has been stored.
            MMKV.mmkvWithID("app").encode("dayNightDuration", duration)
        }

    var deviceCapacity: String
        get() = MMKV.mmkvWithID("app").decodeString("capacity", "")
        set(capacity) {
            // Capacity and available space are stored as strings, exactly as given, with "" as the
            // default.
            MMKV.mmkvWithID("app").encode("capacity", capacity)
        }

    var deviceAvailable: String
        get() = MMKV.mmkvWithID("app").decodeString("available", "")
        set(available) {
            MMKV.mmkvWithID("app").encode("available", available)
        }

    var deviceSoftVersion: String
        get() = MMKV.mmkvWithID("app").decodeString("softVersion", "")
        set(softVersion) {
            // Stored under "softVersion", which is separate from compVersion's key;
            // clearDeviceData leaves this one alone.
            MMKV.mmkvWithID("app").encode("softVersion", softVersion)
        }

    var deviceHardVersion: String
        get() = MMKV.mmkvWithID("app").decodeString("hardVersion", "")
        set(hardVersion) {
            // The "hardVersion" key is distinct from hardwareVersion's "hardwareVersion". The two
            // can hold different values, and only hardwareVersion is reset by clearDeviceData.
            MMKV.mmkvWithID("app").encode("hardVersion", hardVersion)
        }

    var deviceSSID: String
        get() = MMKV.mmkvWithID("app").decodeString("ssid", "")
        set(ssid) {
            // The SSID defaults to "" and survives clearDeviceData.
            MMKV.mmkvWithID("app").encode("ssid", ssid)
        }

    var area: String
        get() = MMKV.mmkvWithID("app").decodeString("area", "")
        set(area) {
            // The area is a free string with "" as the default.
            MMKV.mmkvWithID("app").encode("area", area)
        }

    // The same values in accessor-call form, as most callers use them.
    @JvmName("isDayNightCall") fun isDayNight(): Boolean = isDayNight
    @JvmName("isLoginCall") fun isLogin(): Boolean = isLogin
    @JvmName("getUserCall") fun getUser(): UserInfo? = user
    @JvmName("getTokenCall") fun getToken(): String = token
    @JvmName("getDeviceAgreementCall") fun getDeviceAgreement(): String = deviceAgreement
    @JvmName("getDevicePNCodeCall") fun getDevicePNCode(): String = devicePNCode
    @JvmName("getDeviceInternalModelCall") fun getDeviceInternalModel(): String = deviceInternalModel
    @JvmName("getAppLanguageCall") fun getAppLanguage(): String = appLanguage
    @JvmName("getDeviceSNCodeCall") fun getDeviceSNCode(): String = deviceSNCode
    @JvmName("getDeviceIpCall") fun getDeviceIp(): String = deviceIp
    @JvmName("getLocalDownloadSuccessTimeCall") fun getLocalDownloadSuccessTime(): Long = localDownloadSuccessTime
    @JvmName("getDeviceUpdateLocalTimeCall") fun getDeviceUpdateLocalTime(): Long = deviceUpdateLocalTime
    @JvmName("getDeviceServerSingleTimeCall") fun getDeviceServerSingleTime(): Long = deviceServerSingleTime
    @JvmName("getDeviceServerMultipleTimeCall") fun getDeviceServerMultipleTime(): Long = deviceServerMultipleTime
    /**
     * These setters go through the property setters, so each one writes its MMKV key at once.
     */
    @JvmName("setAppLanguageCall") fun setAppLanguage(value: String) { appLanguage = value }
    @JvmName("setDeviceAgreementCall") fun setDeviceAgreement(value: String) { deviceAgreement = value }
    @JvmName("setShowAppUpdateDialogCall") fun setShowAppUpdateDialog(value: Boolean) { isShowAppUpdateDialog = value }
    @JvmName("setLocalDownloadSuccessTimeCall") fun setLocalDownloadSuccessTime(value: Long) { localDownloadSuccessTime = value }
    @JvmName("setDeviceUpdateLocalTimeCall") fun setDeviceUpdateLocalTime(value: Long) { deviceUpdateLocalTime = value }
    @JvmName("setDeviceServerSingleTimeCall") fun setDeviceServerSingleTime(value: Long) { deviceServerSingleTime = value }
    @JvmName("setDeviceServerMultipleTimeCall") fun setDeviceServerMultipleTime(value: Long) { deviceServerMultipleTime = value }
    @JvmName("setHardwareVersionCall") fun setHardwareVersion(value: String) { hardwareVersion = value }
    @JvmName("setDeviceSoftVersionCall") fun setDeviceSoftVersion(value: String) { deviceSoftVersion = value }
    @JvmName("setDeviceSSIDCall") fun setDeviceSSID(value: String) { deviceSSID = value }
    @JvmName("setDeviceSNCodeCall") fun setDeviceSNCode(value: String) { deviceSNCode = value }
    @JvmName("setDevicePNCodeCall") fun setDevicePNCode(value: String) { devicePNCode = value }
    @JvmName("setDeviceIpCall") fun setDeviceIp(value: String) { deviceIp = value }
    @JvmName("setDeviceInternalModelCall") fun setDeviceInternalModel(value: String) { deviceInternalModel = value }
    @JvmName("setDeviceHardVersionCall") fun setDeviceHardVersion(value: String) { deviceHardVersion = value }
    /**
     * Goes through the deviceFtpPsw setter, which stores the value in the shared "app" store.
     */
    @JvmName("setDeviceFtpPswCall") fun setDeviceFtpPsw(value: String) { deviceFtpPsw = value }
    @JvmName("setDeviceFtpNameCall") fun setDeviceFtpName(value: String) { deviceFtpName = value }
    @JvmName("setDeviceCapacityCall") fun setDeviceCapacity(value: String) { deviceCapacity = value }
    @JvmName("setDeviceAvailableCall") fun setDeviceAvailable(value: String) { deviceAvailable = value }
    @JvmName("setCompVersionCall") fun setCompVersion(value: String) { compVersion = value }
    @JvmName("setAreaCall") fun setArea(value: String) { area = value }
    /**
     * The notice time reads 0 until this or the property setter stores a value.
     */
    @JvmName("setAppUpdateNoticeTimeCall") fun setAppUpdateNoticeTime(value: Long) { appUpdateNoticeTime = value }
}
