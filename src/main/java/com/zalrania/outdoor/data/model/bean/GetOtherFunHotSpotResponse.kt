/*
 * Hotspot reply with nullable ssid and password; code defaults to -1.
 */
package com.zalrania.outdoor.data.model.bean

data class GetOtherFunHotSpotResponse(
    var code: Int? = -1,
    var path: String,
    var ssid: String?,
    var password: String?
)
