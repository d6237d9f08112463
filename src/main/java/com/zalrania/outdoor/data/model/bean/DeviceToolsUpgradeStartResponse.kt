/*
 * Carries a code, path, value and upgradeType; code defaults to 0, strings to empty.
 */
package com.zalrania.outdoor.data.model.bean

data class DeviceToolsUpgradeStartResponse(
    var code: Int? = 0,

    var path: String? = "",

    var value: String? = "",

    var upgradeType:String? = "",
)
