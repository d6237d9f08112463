package com.zalrania.outdoor.data.model.bean

/**
 * Device reply to a /setSimpleFun or /setOtherFun command; code 0 means it was applied.
 */
data class CameraViewSetSimpleFunResponse(
    var code: Int? = -1,
    var path: String? = null
)
