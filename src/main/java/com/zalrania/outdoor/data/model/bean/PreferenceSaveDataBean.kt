package com.zalrania.outdoor.data.model.bean

import org.litepal.crud.LitePalSupport

/**
 * One setting of a saved preset (fileName), or of the list applied to the device (fileName ""):
 * its type, the value read from the device (original*), the command that applies it (path) and the
 * value chosen (now*). String settings use the String values, switches the Boolean ones.
 */
data class PreferenceSaveDataBean(
    var fileName: String? = null,
    var type: String? = null,
    var originalStringValue: String? = null,
    var originalBoolValue: Boolean? = null,
    var path: String? = null,
    var nowStringValue: String? = null,
    var nowBoolValue: Boolean? = null
) : LitePalSupport()
