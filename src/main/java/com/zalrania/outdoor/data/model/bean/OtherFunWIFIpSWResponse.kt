/*
 * Response holder with a nullable code defaulting to 0, a required path and a nullable value.
 */
package com.zalrania.outdoor.data.model.bean

data class OtherFunWIFIpSWResponse
(
    var code: Int? = 0,
    var path: String,
    var value: String?
)
