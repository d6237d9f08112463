package com.zalrania.outdoor.data.model.bean

// 遥控器、测距、分划板自定义、弹道计算、sta联网和文件管理功能开放权限
data class ComplicatedFunBeanResponse(
    var remoteControl: String? = null,
    var ranging:String? = null,
    var reticleCustom:String? = null,
    var ballisticsCalculation:String? = null,
    var staNetworkEdit:String? = null,
    var fileManage:String? = null
)
