/*
 * Carries a code, path and value; code defaults to 0, strings to empty.
 */
package com.zalrania.outdoor.data.model.bean

data class DeviceToolsUpgradeBeforeResponse(
    var code: Int? = 0,

    var path: String? = "",

    var value: String? = ""

)
