package com.zalrania.outdoor.data.model.bean

import org.litepal.crud.LitePalSupport

/**
 * A saved preset's name and the PN code of the device it was saved for; isCheck marks the preset
 * in use in the list.
 */
data class PreferenceSaveFileDataBean(
    var fileName: String? = null,
    var pnCode: String? = null,
    var isCheck: Boolean? = false
) : LitePalSupport()
