/*
 * Holds six non-null string fields, one for each advanced device feature.
 */
package com.zalrania.outdoor.data.model.bean

data class DeviceComplicatedFun(
    var remoteControl: String,
    var ranging: String,
    var reticleCustom: String,
    var ballisticsCalculation: String,//弹道计算
    var staNetworkEdit: String,
    var fileManage: String
)
