package com.zalrania.outdoor.data.model.bean

import org.litepal.crud.LitePalSupport

/***
 * 机型实体类
 * @param series 系列
 * @param model 机型
 * @param pn 机型pn
 * @param reticule 显示十字线开关的type
 * @param ballistic 显示弹道开关的type
 * @param bigImage 机型大图
 * @param middleImage 机型中图
 * @param smallImage 机型小图
 */
data class PnBean(
    var series: String? = null,//系列
    var model: String? = null, //机型
    var pn: String? = null,
    var reticule: Int? = 0,
    var ballistic: Int? = 0,
    var internet: Int? = 0,
    var bigImage: String? = null,
    var middleImage: String? = null,
    var smallImage: String? = null
) : LitePalSupport()
