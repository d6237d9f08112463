/*
 * Holds the app's fixed values in a companion object, so callers read them as Constants.NAME:
 * server and storage addresses, the database location and name, media suffixes, string keys for
 * settings and notices, device protocol tags, language codes, and relative paths of the device's
 * Wi-Fi HTTP API. All but five members are const values. The five @JvmField members are computed
 * when the companion object is first initialized, because they depend on the device.ip system
 * property. The three simple-protocol addresses are built from WIFI_IP at that moment, so setting
 * device.ip later does not change them. API paths that end in a slash expect a setting value to be
 * appended.
 */
package com.zalrania.outdoor

/**
 * Has no instance state; every value lives in the companion object.
 */
class Constants {

    companion object {

        /**
         * Both OSS base URLs end with a slash, so a relative path appended to either should not
         * start with one.
         */
        const val BASE_URL_A_LI_YUN_OSS = "https://oss-eu-central-1.aliyuncs.com/"
        /**
         * DEVICE_AGREEMENT_MATE_INFO below uses this host but spells out the full address, so
         * changing this value does not move it.
         */
        const val BASE_URL_A_LI_YUN_OSS_BUCKET = "https://bucket.vendor.example/"

        /** 后台服务器 */
        const val SERVER_URL = "https://api.vendor.example"

        /** 数据库路径 */
        const val DB_PATH = "/data/data/com.zalrania.outdoor/databases/"

        /** 数据库名称 */
        const val DB_NAME = "pn_table_37.db"

        /** 文件后缀 */
        const val LOCAL_PHOTO_ENDS_WITH = ".jpg"
        /**
         * Photos have three accepted suffixes, so a photo check has to test .jpg, .jpeg and .png
         * separately; all three are lower case, so a case-sensitive match misses names such as
         * A.JPG.
         */
        const val LOCAL_PHOTO_ENDS_WITH_JPEG = ".jpeg"
        const val LOCAL_PHOTO_ENDS_WITH_PNG = ".png"
        /**
         * Videos have only this one suffix.
         */
        const val LOCAL_VIDEO_ENDS_WITH = ".mp4"

        /** 路径分隔符 */
        const val SLASH = "/"

        /** 用户保存的邮箱 */
        const val USER_EMAIL_PARAMS = "USER_EMAIL_PARAMS"

        /** 邮箱注册方式 */
        const val REGISTER_TYPE_EMAIL = "email"

        /** 获得邮箱验证码方式 */
        const val GET_CODE_TYPE_REGISTER = "register"
        /**
         * Same string as LOGIN_FORGET_PSW, so a comparison against either constant matches both.
         */
        const val GET_CODE_TYPE_FORGET = "forget"

        /** 修改密码 更新密码  */
        const val LOGIN_FORGET_PSW = "forget"
        /**
         * Paired with LOGIN_FORGET_PSW so the two password flows carry different strings.
         */
        const val UPDATE = "update"

        /** 主动发送设置界面语言回调 */
        const val NOTICE_UPDATE_LANGUAGE = "UPDATE_LANGUAGE"

        /** 设备列表通知 */
        const val NOTICE_DEVICE_LIST = "DEVICE_LIST"

        /** 设置界面修改密码 */
        const val PARAMS_SETTING_CHANGE_PSW = "CHANGE_PSW"

        /** 处理设置界面本地存储修改 */
        const val PARAMS_SETTING_SAVE_LOCAL = "SAVE_LOCAL"

        /** 退出选项 */
        const val EXIT = "EXIT"

        /** 删除选项 */
        const val DELETE = "DELETE"

        /** 取消选项 */
        const val CANCEL = "CANCEL"

        /** 设备WiFi */
        // The device's address on its Wi-Fi, read through the system property device.ip when it is
        // set (runs and tests point it at a loopback address).
        @JvmField val WIFI_IP: String = System.getProperty("device.ip", "192.168.11.123")

        /** Where discovery goes: the device.ip setting when set, else null (the broadcast address). */
        @JvmField val DISCOVERY_HOST: String? = System.getProperty("device.ip")
        /**
         * The simple-protocol URLs carry no port, so this value is used only where code joins the
         * host and port itself; WIFI_PORT_MATE below is a separate port.
         */
        const val WIFI_PORT = 20200

        /** 模拟请求失败的返回，错误码为500 */
        const val WIFI_IP_CONNECT_FAIL = "{\n" +
                "\"code\":\t500,\n" +
                "}"

        /** 简易协议 */
        @JvmField val SIMPLE_PROTOCOL_CHECK = "http://$WIFI_IP/api/version"
        /**
         * These simple-protocol addresses are built on WIFI_IP.
         */
        @JvmField val SIMPLE_PROTOCOL_PRODUCT_INFO = "http://$WIFI_IP/api/productInfo2"
        /**
         * Uses the rtsp scheme, while the two addresses above use http. Like them, it is fixed
         * when the companion object initializes.
         */
        @JvmField val SIMPLE_PROTOCOL_RTSP_URL = "rtsp://$WIFI_IP/1/h264major"
        /**
         * The L suffix makes it a Long; nothing here sets its unit, which comes from the call that
         * uses it.
         */
        const val SIMPLE_PROTOCOL_TIME_OUT = 1500L

        /** MATE 内部wifi */
        const val WIFI_PORT_MATE = 2001

        /** 设备协议类型一 */
        const val DEVICE_AGREEMENT_STANDARD_TYPE = "STANDARD"

        /** 设备协议类型二 */
        const val DEVICE_AGREEMENT_SIMPLE_TYPE = "SIMPLE"

        /** 设备TYPE */
        const val DEVICE_TYPE_TD50L = "TD50l"

        /** 设备信息 */
        const val DEVICE_NO_SUPPORT_TYPE = "NO_SUPPORT"
        /**
         * A second status tag beside DEVICE_NO_SUPPORT_TYPE, with a different string so the two
         * cases stay distinct.
         */
        const val DEVICE_NO_DISCOVER_TYPE = "NO_DISCOVER"
        const val DEVICE_TYPE_BRAND = "ir"

        /** 设备协议类型三 Mate专属 */
        const val DEVICE_AGREEMENT_MATE_TYPE = "MATE"

        /** 设备协议类型三信息 */
        const val DEVICE_AGREEMENT_MATE_INFO = "https://bucket.vendor.example/Mate.json"

        /** 应用语言 */
        const val APP_LANGUAGE_AUTO = "auto"
        /**
         * App.initLanguage compares the cached language only against APP_LANGUAGE_AUTO, which
         * clears the override. Any other cached code is passed unchanged to Locale(code), so fr
         * becomes Locale("fr"), and each code here must be a tag that Locale can use.
         */
        const val APP_LANGUAGE_CS = "cs"
        const val APP_LANGUAGE_DE = "de"
        const val APP_LANGUAGE_EN = "en"
        const val APP_LANGUAGE_ES = "es"
        const val APP_LANGUAGE_FR = "fr"
        const val APP_LANGUAGE_HU = "hu"
        const val APP_LANGUAGE_IT = "it"
        const val APP_LANGUAGE_NL = "nl"
        const val APP_LANGUAGE_NO = "no"
        const val APP_LANGUAGE_PL = "pl"
        const val APP_LANGUAGE_RU = "ru"
        const val APP_LANGUAGE_SE = "se"
        const val APP_LANGUAGE_SK = "sk"
        const val APP_LANGUAGE_ZH = "zh"
        const val APP_LANGUAGE_PT = "pt"

        /***弹道列表获取 */
        const val BALLISTIC_LOCAL_TYPE = "LOCAL"

        /***通用WiFi */
        //wifi api接口设备发现
        const val WIFI_API_DISCOVER = "/discover"

        //wifi api接口设备心跳
        const val WIFI_API_PING = "/ping"

        //wifi api接口设备status数据
        const val WIFI_API_BASIC_INFO = "/basicInfo"

        //wifi api弹道编辑·获取弹道数量
        const val WIFI_API_BALLISTICS_GET_COUNT = "/ballisticsEdit0/getCount"

        //wifi api弹道编辑·获取详细弹道
        const val WIFI_API_BALLISTICS_GET_DETAIL = "/ballisticsEdit0/getDetail/"

        //wifi api弹道编辑·设置详细弹道
        const val WIFI_API_BALLISTICS_SET_DETAIL = "/ballisticsEdit0/setDetail/"

        //wifi api弹道编辑·新增弹道
        const val WIFI_API_BALLISTICS_ADD = "/ballisticsEdit0/add/"

        //wifi api弹道编辑·删除弹道
        const val WIFI_API_BALLISTICS_DELETE = "/ballisticsEdit0/delete/"

        //wifi api获取复杂功能项数据
        const val WIFI_API_GET_COMPLICATION_FUN = "/getComplicatedFun"

        //wifi api获取简单功能项（常用功能）数据
        const val WIFI_API_GET_SIMPLE_FUN = "/getSimpleFun"

        //wifi api获取其他功能项数据
        const val WIFI_API_GET_OTHER_FUN = "/getOtherFun/supported"
        /**
         * Getter paths for single items. Each has a /setOtherFun/ setter below with the same last
         * segment, except storage, which has no setter; syncTime is the reverse, a setter with no
         * getter.
         */
        const val WIFI_API_GET_OTHER_FUN_STORAGE = "/getOtherFun/storage"
        const val WIFI_API_GET_OTHER_FUN_WIFI_SSID = "/getOtherFun/WiFiSSID"
        const val WIFI_API_GET_OTHER_FUN_WIFI_PSW = "/getOtherFun/WiFiPassword"
        /**
         * Its path segment, staNetConfig, is the same one WIFI_API_OTHER_FUN_HOTSPOT_MODE sets.
         */
        const val WIFI_API_GET_OTHER_FUN_HOTSPOT = "/getOtherFun/staNetConfig"

        /**
         * These setter paths have no trailing slash, unlike most /setSimpleFun/ paths, so a value
         * appended directly would merge into the last segment.
         */
        const val WIFI_API_OTHER_FUN_WIFI_NAME_MODE = "/setOtherFun/WiFiSSID"
        const val WIFI_API_OTHER_FUN_WIFI_PSW_MODE = "/setOtherFun/WiFiPassword"
        const val WIFI_API_OTHER_FUN_HOTSPOT_MODE = "/setOtherFun/staNetConfig"
        /**
         * No matching getter exists among the paths above.
         */
        const val WIFI_API_SET_OTHER_FUN_SYNC_TIME = "/setOtherFun/syncTime"


        //wifi api设置简单功能·mode电源模式
        const val WIFI_API_SIMPLE_FUN_USE_MODE = "/setSimpleFun/useMode/"

        //wifi api设置简单功能·mode电池电压
        const val WIFI_API_SIMPLE_FUN_BATTERY_VOLTAGE_MODE = "/setSimpleFun/batteryVoltage/"

        //wifi api设置简单功能·mode自动休眠
        const val WIFI_API_SIMPLE_FUN_STANDBY_MODE = "/setSimpleFun/autoStandby/"

        //wifi api设置简单功能·mode语言
        const val WIFI_API_SIMPLE_FUN_LANGUAGE_MODE = "/setSimpleFun/language/"


        //wifi api设置简单功能·autoDisplayOffSwitch定时关屏
        const val WIFI_API_SIMPLE_FUN_AUTO_DISPLAY_OFF_MODE = "/setSimpleFun/autoDisplayOffSwitch/"

        //wifi api设置简单功能·compassSwitch电子罗盘
        const val WIFI_API_SIMPLE_FUN_COMPASS_MODE = "/setSimpleFun/compassSwitch/"

        //wifi api设置简单功能·color颜色模式
        const val WIFI_API_SIMPLE_FUN_COLOR_MODE = "/setSimpleFun/colorMode/"

        //wifi api设置简单功能·motionSensorSwitch运动传感器
        const val WIFI_API_SIMPLE_FUN_MOTION_SENSOR_MODE = "/setSimpleFun/motionSensorSwitch/"

        //wifi api设置简单功能·reticle瞄准镜
        const val WIFI_API_SIMPLE_FUN_RETICULE_COLOR_MODE = "/setSimpleFun/reticleColor/"
        /**
         * Like the color path above, it ends in a slash, so the value is appended: this path plus
         * 3 gives /setSimpleFun/reticleType/3.
         */
        const val WIFI_API_SIMPLE_FUN_RETICULE_TYPE_MODE = "/setSimpleFun/reticleType/"

        //wifi api设置简单功能·microphoneSwitch麦克风开关设置
        const val WIFI_API_SIMPLE_FUN_MICROPHONE_MODE = "/setSimpleFun/microphoneSwitch/"

        //wifi api设置简单功能·brightness数字亮度
        const val WIFI_API_SIMPLE_FUN_BRIGHTNESS_MODE = "/setSimpleFun/brightness/"

        //wifi api设置简单功能·contrast数字对比度
        const val WIFI_API_SIMPLE_FUN_CONTRAST_MODE = "/setSimpleFun/contrast/"

        //wifi api设置简单功能·sharpness锐利度
        const val WIFI_API_SIMPLE_FUN_SHARPNESS_MODE = "/setSimpleFun/sharpness/"

        //wifi api设置简单功能·colorHue色调
        const val WIFI_API_SIMPLE_FUN_COLOR_HUE_MODE = "/setSimpleFun/colorHue/"

        //wifi api设置简单功能·hotspotTracking热源追踪
        const val WIFI_API_SIMPLE_FUN_HOTSPOT_TRACKING_MODE = "/setSimpleFun/hotspotTracking/"

        //wifi api设置简单功能·gpsSwitch GPS
        const val WIFI_API_SIMPLE_FUN_GPS_MODE = "/setSimpleFun/gpsSwitch/"

        //wifi api设置简单功能·超清模式
        const val WIFI_API_SIMPLE_FUN_ULTRA_CLEAR_MODE = "/setSimpleFun/ultraClearModeSwitch/"

        //wifi api设置简单功能·夜视模式
        const val WIFI_API_SIMPLE_FUN_NIGHT_VISION_SCENE_MODE =
            "/setSimpleFun/nightVisionSceneMode/"

        //wifi api设置简单功能·双长按锁定按钮设置
        const val WIFI_API_SIMPLE_FUN_SHUTTER_ACTION =
            "/setSimpleFun/shutterAction"

        //wifi api设置简单功能·锁定按钮
        const val WIFI_API_SIMPLE_FUN_SHUTTER = "/setSimpleFun/shutterMode/2"
        /**
         * WIFI_API_SIMPLE_FUN_SHUTTER is this path with 2 already appended, so appending 2 here
         * produces the identical string.
         */
        const val WIFI_API_SIMPLE_FUN_SHUTTER_MODE =
            "/setSimpleFun/shutterMode/"

        //wifi api设置简单功能·pipSwitch画中画设置
        const val WIFI_API_SIMPLE_FUN_PIP_SWITCH_ACTION =
            "/setSimpleFun/pipSwitch/"

        //wifi api设置简单功能·simpleRangingSwitch简易测距设置
        const val WIFI_API_SIMPLE_FUN_RANG_ING_SWITCH_ACTION =
            "/setSimpleFun/simpleRangingSwitch/"

        //wifi api设置简单功能·activeRecSwitch 录像设置
        const val WIFI_API_SIMPLE_FUN_ACTIVE_REC_MODE =
            "/setSimpleFun/activeRecSwitch/"

        //wifi api设置简单功能·zoomX 数字变焦
        const val WIFI_API_SIMPLE_FUN_ZOOM_ACTION = "/setSimpleFun/zoomX/"

        //wifi api设置升级·before
        const val WIFI_API_TOOLS_UPGRADE_BEFORE = "/tools/upgrade/before"

        //wifi api设置升级·start
        const val WIFI_API_TOOLS_UPGRADE_START = "/tools/upgrade/start"

        //瞄准镜重命名api
        const val WIFI_API_RETICULE_CUSTOM_SAVE = "/reticleCustom/save"

        //瞄准镜设置api
        const val WIFI_API_RETICULE_CUSTOM_SET = "/reticleCustom/set/"

        //瞄准镜API·自定义信息获取
        const val WIFI_API_RETICULE_CUSTOM_INFO = "/reticleCustom/getInfo"

        //付费功能开启
        const val WIFI_API_RETICULE_OPEN = "/tools/payFun/open"
    }
}
