/*
 * One custom reticule entry, pairing its index with its shape string.
 */
package com.zalrania.outdoor.data.model.bean

data class CustomReticuleDataResponse(
    var index:Int,
    var shape:String
)
