/*
 * Wraps a response code and path around an optional DeviceComplicatedFun.
 */
package com.zalrania.outdoor.data.model.bean

data class DeviceComplicationFunResponse(
    var code: Int,
    var path: String,
    var complicated: DeviceComplicatedFun?,
)
