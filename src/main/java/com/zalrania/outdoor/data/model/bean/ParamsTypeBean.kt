package com.zalrania.outdoor.data.model.bean

import android.graphics.drawable.Drawable

/**
 * 参数类别的实体类
 */
data class ParamsTypeBean(
    var name: String? = "", // 中文名
    var enName: String? = "", // 英文变量
    var isSelect: Boolean? = false, // 判断是否选择
    var photo: Drawable? = null, // 参数图
    var number: String? = null, // 参数号
    var id: String? = "",
    var showFlag: Int? = -1
)
