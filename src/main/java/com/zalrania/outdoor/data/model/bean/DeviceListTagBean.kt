/*
 * Holds one tag's text, and content stays null when no value is given.
 */
package com.zalrania.outdoor.data.model.bean

data class DeviceListTagBean(
    var content: String? = null
)
