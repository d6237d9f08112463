package com.zalrania.outdoor.data.model.bean

/**
 * Wraps a code and path around nested GetOtherFunSupportedResponse values.
 */
data class GetOtherFunResponse(
    var code: Int,
    var path: String,
    var supported: GetOtherFunSupportedResponse
)
