package com.zalrania.outdoor.data.model.bean

/**
 * 主要用于上层App的弹道解算模型的查询
 */
data class BallisticCalculationCountBean(
    /**
     * 弹道解算中关联的指令的串码
     */
    var code: Int? = 0,
    /**
     * 弹道解算相关的指令
     */
    var path: String? = "",
    /*
    查询的具体参数值
     */
    var value: Int? = -1,

    var parasCount: Int? = null
)
