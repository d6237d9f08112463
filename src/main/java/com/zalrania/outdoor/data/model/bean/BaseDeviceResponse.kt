package com.zalrania.outdoor.data.model.bean

/**
 * 用于基础函数初始化，主要用于记录指令和串码值。
 */
data class BaseDeviceResponse(
    /**
     * 关联的指令的串码
     */
    var code: Int? = 0,
    /**
     * 相关的指令
     */
    var path: String? = "",
    /*
        查询的具体参数值
         */
    var value: Int? = -1
)
