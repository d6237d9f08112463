/*
 * Custom reticule response: current index, reticle count, distance strings, drawing area and the
 * custom entries list.
 */
package com.zalrania.outdoor.data.model.bean

data class CustomReticuleResponse(
    var code:Int,
    var path: String,
    var currentIndex:Int,
    var reticleCount:Int,
    var targetDistance: String,
    var pixelToDistance: String,
    var area: CustomReticuleAreaResponse,
    var customs: MutableList<CustomReticuleDataResponse> = mutableListOf()
)
