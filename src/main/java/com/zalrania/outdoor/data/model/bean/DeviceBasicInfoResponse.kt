package com.zalrania.outdoor.data.model.bean

import androidx.annotation.Keep

/**
 * 设备基本信息实体类
 */
@Keep
data class DeviceBasicInfoResponse(
    var code: Int?,
    var path: String?=null,
    var playback: DeviceBasicInfoPlayResponse?=null,
    var upgradeAll: DeviceBasicInfoUpgradeAllResponse?=null,
)
