/*
 * Carries a path and a string value with an hour offset; code defaults to -1 unless given.
 */
package com.zalrania.outdoor.data.model.bean

data class SetOtherFunSyncTime(
    var code: Int? = -1,
    var path: String,
    var value: String,
    var zoneOffsetHour: Int
)
