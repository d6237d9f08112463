/*
 * Holds one mode entry's type, id, text, optional Drawable picture and checked flag, unchecked by
 * default.
 */
package com.zalrania.outdoor.data.model.bean

import android.graphics.drawable.Drawable

data class ColorUseModeBean(
    // 标识相关的功能是属于什么功能，例如温度、SD之类的
    var modeType: Int? = -1,
    var modeId: Int? = 0,
    var modeText: String? = "",
    var modePicture: Drawable? = null,
    var modeCheck: Boolean = false
)
