package com.zalrania.outdoor.data.model.bean

import android.graphics.drawable.Drawable

/**
 * A switch row of the device settings: its name and icon, its state, the two pictures of a
 * two-state row (image hue, battery type), and the device's original value.
 */
data class PreferenceSwitchListBean(
    var switchName: String? = null,
    var switchPictureDefault: Drawable? = null,
    var switchCheck: Boolean? = null,
    var switchPictureTypeOne: Drawable? = null,
    var switchImageHueTypeTwo: Drawable? = null,
    var originalStringValue: String? = null,
    var originalBoolValue: Boolean? = null
)
