package com.zalrania.outdoor.data.model.bean

/**
 * Storage reply with code and path; capacity and available may be null.
 */
data class GetOtherFunStorageResponse(
    var code: Int,
    var path: String,
    var capacity: String?,
    var available: String?
)
