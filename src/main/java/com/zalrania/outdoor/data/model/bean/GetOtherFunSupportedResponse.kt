package com.zalrania.outdoor.data.model.bean

/**
 * Nullable Wi-Fi SSID and password plus nullable flags syncTime, storage and staNetConfig.
 */
data class GetOtherFunSupportedResponse(
    var WiFiSSID: String?,
    var WiFiPassword: String?,
    var syncTime: Boolean?,
    var storage: Boolean?,
    var staNetConfig: Boolean?
)
