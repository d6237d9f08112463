package com.zalrania.outdoor.data.model.bean

/**
 * Size of the device's reticle drawing area (reticleCustom/getInfo "area"), e.g. 1024 x 768.
 */
data class CustomReticuleAreaResponse(
    var width: Int,
    var height: Int
)
