package com.zalrania.outdoor.data.model.bean

/**
 * 主要用于弹道解算模型的保存和读取使用
 */
data class BallisticCalculationUploadBean(
    var path: String? = "",
    var value: String? = ""
)
