package com.zalrania.outdoor.data.model.bean

import androidx.annotation.Keep

/**
 * 返回的公共类
 */
@Keep
class DeviceBaseResponse(
    var code: Int,
    var path: String
)
