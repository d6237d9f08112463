package com.zalrania.outdoor.data.model.bean

import androidx.annotation.Keep

/**
 * upgradeAll实体类
 */
@Keep
data class DeviceBasicInfoUpgradeAllResponse(
    var softHardId: String?=null,
    var time: String?=null,
    var version: Int?=null,
    var compVersion: String?=null,
    var method: String?=null,
    var url: String?=null
)
