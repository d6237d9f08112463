/*
 * Carries an integer code and a path, defaulting to 0 and empty.
 */
package com.zalrania.outdoor.data.model.bean

data class DevicePingResponse(
    var code: Int? = 0,

    var path: String? = ""
)
