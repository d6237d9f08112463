/*
 * Bundles a code, path and CameraViewGetSimple value, each required at construction.
 */
package com.zalrania.outdoor.data.model.bean

data class CameraViewGetSimpleFunResponse(
    var code: Int,
    var path: String,
    var simple: CameraViewGetSimple
)
