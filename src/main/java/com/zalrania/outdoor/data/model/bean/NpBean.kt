package com.zalrania.outdoor.data.model.bean

import org.litepal.crud.LitePalSupport

/**np列表bean*/
data class NpBean(
    var series:String? = null,
    var model: String? = null,
    var pn: String? = null,
    /**是否为十字线mask*/
    var reticule: Int? = 0,
    var ballistic: Int? = 0,/**Integer 是否有这个功能模块 0不显示弹道 >=1 弹道*/
    var internet: Int? = 0,/**Integer 是否有这个功能模块 0不显示互联网接入 >=1 互联网接入*/
    var bigImage: String? = null,
    var smallImage: String? = null
):LitePalSupport()
