/*
 * Response with a code, path, chargeFun names and complicated feature permissions.
 */
package com.zalrania.outdoor.data.model.bean

data class ComplicatedFunResponse(
    var code:Int?,
    var path: String?,
    var chargeFun: MutableList<String> = mutableListOf(),
    var complicated:ComplicatedFunBeanResponse
)
