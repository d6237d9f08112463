package com.zalrania.outdoor.data.model.bean

import androidx.annotation.Keep

/**
 * playback实体类
 */
@Keep
data class DeviceBasicInfoPlayResponse(
    var method: String?=null,
    var url: String?=null,
)
